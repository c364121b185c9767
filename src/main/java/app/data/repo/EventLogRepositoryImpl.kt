/*
 * Puts the event log DAO behind CountRepository. It converts entities to EventLog models on read
 * and EventLog models to new entities on insert. Deleting and counting pass straight through to
 * the DAO.
 */
package app.data.repo

import app.model2.EventLog
import app.model2.EventType
import app.service.CountRepository
import com.dramenia.hooshyarak.data.db.dao.EventLogDao
import com.dramenia.hooshyarak.data.db.entity.EventLogEntity

class EventLogRepositoryImpl(
    private val eventLogDao: EventLogDao
) : CountRepository {

    /**
     * Loads by recency, not by id: limit goes to the DAO's recent query and each returned row is
     * mapped.
     */
    override suspend fun loadById(limit: Int): List<EventLog> =
        eventLogDao.recent(limit).map {
            EventLog(
                id = it.id,
                timestamp = it.timestamp,
                type = it.type,
                packageName = it.packageName,
                details = it.details
            )
        }

    /**
     * The id is always written as 0, so any id on the incoming event is discarded.
     */
    override suspend fun insertEvent(event: EventLog) {
        eventLogDao.insert(
            EventLogEntity(
                id = 0L,
                timestamp = event.timestamp,
                type = event.type,
                packageName = event.packageName,
                details = event.details
            )
        )
    }

    override suspend fun deleteOlderThan(timestamp: Long) {
        eventLogDao.deleteOlderThan(timestamp)
    }

    /**
     * Bounds handling for from and to is set by the DAO query.
     */
    override suspend fun countByType(eventType: EventType, from: Long, to: Long): Int =
        eventLogDao.countByType(eventType, from, to)
}
