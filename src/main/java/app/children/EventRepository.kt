/*
 * Reads the selected child's event log from the server and maps it into EventLog records, while
 * the write and delete methods do nothing. loadById and countByType both go through fetchEvents
 * with a fixed cap of 200 entries.
 */
package app.children

import com.dramenia.hooshyarak.remote.ParentApi
import app.model2.EventLog
import app.model2.EventType
import app.service.CountRepository
import java.time.Instant

/** [EventRepository] over the server's event log. Write-side operations are no-ops. */
class EventRepository(
    private val api: ParentApi,
    private val selected: ChildSelection,
) : CountRepository {
    override suspend fun insertEvent(entry: EventLog) = Unit

    override suspend fun loadById(limit: Int): List<EventLog> =
        fetchEvents(200)

    /**
     * Counting is done on the client, over at most the first 200 fetched events, and both ends of
     * the range are inclusive.
     */
    override suspend fun countByType(type: EventType, startInclusive: Long, endInclusive: Long): Int =
        fetchEvents(200).count { it.type == type && it.timestamp in startInclusive..endInclusive }

    override suspend fun deleteOlderThan(cutoff: Long) = Unit

    suspend fun fetchEvents(limit: Int): List<EventLog> {
        val childId = selected.childId ?: return emptyList()
        // A failed request gives an empty list. Each entry gets id 0, a timestamp of 0 when the
        // timestamp cannot be parsed, and EventType.OTHER for an unknown type name.
        return runCatching { api.events(childId) }
            .getOrDefault(emptyList())
            .take(limit)
            .map { dto ->
                EventLog(
                    id = 0L,
                    timestamp = runCatching { Instant.parse(dto.timestamp).toEpochMilli() }.getOrDefault(0L),
                    type = runCatching { EventType.valueOf(dto.type) }.getOrDefault(EventType.OTHER),
                    packageName = dto.packageName,
                    details = dto.details,
                )
            }
    }
}
