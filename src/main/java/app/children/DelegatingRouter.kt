package app.children

import app.mode.ModeController
import app.mode.ParentMode
import app.service.RequestRepository
import app.service.TimeRequest

/**
 * Commands and time requests of the selected child's device: through the server
 * (TimeRequestRepository) in parent mode, else through NoOpRouter. The mode is read on every call.
 */
class DelegatingRouter(
    private val modeController: ModeController,
    private val remote: TimeRequestRepository,
    private val none: NoOpRouter,
) : RequestRepository {
    private fun target(): RequestRepository =
        if (modeController.modeHolder.value == ParentMode.PARENT) remote else none

    override suspend fun fetchRequests(id: String, timestamp: Map<String, String>): String = target().fetchRequests(id, timestamp)

    override suspend fun saveFlag(requestId: String, flag: Boolean) = target().saveFlag(requestId, flag)

    override suspend fun timeRequests(): List<TimeRequest> = target().timeRequests()
}
