/*
 * A DeviceConnectionState for failure, with a message and an optional code.
 */
package app.sync

data class Failed(val message: String, val code: String? = null) : DeviceConnectionState
