package app.children

import app.model2.Override
import app.service.EventRepository

/**
 * Overrides: sent as commands to the selected child's device (CommandRepository) while parent
 * control is active, else kept in this device's own store. The policy is asked on every call.
 */
class DelegatingWriter(
    private val policy: ParentControlPolicy,
    private val local: EventRepository,
    private val remote: CommandRepository,
) : EventRepository {
    private fun target(): EventRepository = if (policy.isParentControlActive()) remote else local

    override suspend fun insertEvent(override: Override): Long = target().insertEvent(override)

    override suspend fun getActiveOverrides(profileId: Long, nowEpochMs: Long): List<Override> =
        target().getActiveOverrides(profileId, nowEpochMs)

    override suspend fun deleteOverride(id: Long) = target().deleteOverride(id)

    override suspend fun deleteExpiredOverrides(nowEpochMs: Long) = target().deleteExpiredOverrides(nowEpochMs)
}
