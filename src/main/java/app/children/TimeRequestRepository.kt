package app.children

import com.dramenia.hooshyarak.remote.ParentApi
import com.dramenia.hooshyarak.remote.dto.DecideRequest
import com.dramenia.hooshyarak.remote.dto.SendCommandRequest
import app.service.RequestRepository
import app.service.TimeRequest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.time.Instant

/**
 * [RequestRepository] delegating to the parent API.
 *
 * - [fetchRequests]: sends a command of the given type with string arguments to the
 *   selected device and returns the command's ID.
 * - [saveFlag]: decides a time-request (approve/deny) via the API.
 * - [timeRequests]: fetches the list of time requests from the API.
 */
class TimeRequestRepository(
    private val api: ParentApi,
    private val selected: ChildSelection,
) : RequestRepository {
    /**
     * The id is sent as the command type, and each map value becomes a JSON string, e.g. "minutes"
     * to "15" is sent as {"minutes":"15"}, not a number.
     */
    override suspend fun fetchRequests(id: String, timestamp: Map<String, String>): String {
        // Throws IllegalStateException with no device selected instead of returning a default.
        val deviceId = selected.deviceId ?: error("No device selected")
        val payload = JsonObject(timestamp.mapValues { JsonPrimitive(it.value) })
        return api.sendCommand(deviceId, SendCommandRequest(id, payload)).id
    }

    override suspend fun saveFlag(requestId: String, flag: Boolean) {
        api.decideTimeRequest(requestId, DecideRequest(flag))
    }

    override suspend fun timeRequests(): List<TimeRequest> {
        // A null or unparsable createdAt becomes 0L rather than failing the whole list.
        return api.timeRequests().map { dto ->
            TimeRequest(
                requestedMinutes = dto.requestedMinutes,
                createdAt = dto.createdAt?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrDefault(0L) } ?: 0L,
                id = dto.id,
                deviceId = dto.deviceId,
                packageName = dto.packageName,
                status = dto.status,
            )
        }
    }
}
