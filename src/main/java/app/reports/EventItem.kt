/*
 * Immutable event record: id, timestamp, type, and optional package, app label and details, any of
 * which may be null.
 */
package app.reports

import app.model2.EventType

data class EventItem(
    val eventId: Long,
    val timestamp: Long,
    val type: EventType,
    val packageName: String?,
    val appLabel: String?,
    val details: String?
) {
    /**
     * Read-only alias that returns type itself and stores nothing of its own.
     */
    val eventType: EventType get() = type

    override fun toString(): String =
        "EventUi(id=$eventId, timestamp=$timestamp, type=$type, packageName=$packageName, " +
            "appLabel=$appLabel, details=$details)"
}
