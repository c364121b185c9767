/*
 * Logged event record; id defaults to 0, and the package and details are optional.
 */
package app.model2

data class EventLog(
    val id: Long = 0,
    val timestamp: Long,
    val type: EventType,
    val packageName: String? = null,
    val details: String? = null
)
