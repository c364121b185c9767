package app.children

import app.model2.EventLog
import app.model2.EventType
import app.service.CountRepository

/**
 * The event log: the selected child's events on the server (EventRepository) while parent
 * control is active, else this device's own log. The policy is asked on every call.
 */
class DelegatingCounter(
    private val policy: ParentControlPolicy,
    private val local: CountRepository,
    private val remote: EventRepository,
) : CountRepository {
    private fun target(): CountRepository = if (policy.isParentControlActive()) remote else local

    override suspend fun loadById(limit: Int): List<EventLog> = target().loadById(limit)

    override suspend fun insertEvent(eventLog: EventLog) = target().insertEvent(eventLog)

    override suspend fun deleteOlderThan(timestamp: Long) = target().deleteOlderThan(timestamp)

    override suspend fun countByType(eventType: EventType, from: Long, to: Long): Int =
        target().countByType(eventType, from, to)
}
