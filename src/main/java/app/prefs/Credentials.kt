/*
 * Holds a device's identifier and secret, which CredentialsStore reads back together.
 */
package app.prefs

data class Credentials(
  val deviceId: String,
  val deviceSecret: String,
)
