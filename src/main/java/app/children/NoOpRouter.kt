package app.children

import app.service.RequestRepository
import app.service.TimeRequest

/**
 * Commands and time requests outside parent mode: there is no child device to reach, so nothing
 * is sent, a command gets an empty id and there are no requests.
 */
class NoOpRouter : RequestRepository {
    override suspend fun fetchRequests(id: String, timestamp: Map<String, String>): String = ""

    override suspend fun saveFlag(requestId: String, flag: Boolean) = Unit

    override suspend fun timeRequests(): List<TimeRequest> = emptyList()
}
