/*
 * Routes five usage reads between two repositories by asking ParentControlPolicy
 * isParentControlActive() on every call, so the choice is made per call and not once at construction. Every other
 * ProfileRepository member goes to remoteRepository through Kotlin class delegation.
 */
package app.children

import app.model2.DailyAppUsage
import app.model2.UsageSession
import app.service.ProfileRepository
import kotlinx.coroutines.flow.Flow

class SwitchingRepository(
    private val networkMonitor: ParentControlPolicy,
    private val remoteRepository: ProfileRepository,
    private val localRepository: UsageRepository
) : ProfileRepository by remoteRepository {
    override suspend fun sumsByPackage(childId: Long, deviceId: String): Map<String, Long> {
        // When the policy is active the call goes to localRepository (the server's usage), otherwise to
        // remoteRepository; the methods below follow the same rule and pass their arguments
        // through unchanged.
        return if (networkMonitor.isParentControlActive()) localRepository.sumsByPackage(childId, deviceId) else remoteRepository.sumsByPackage(childId, deviceId)
    }

    override suspend fun sumMsTotal(childId: Long, deviceId: String): Long {
        return if (networkMonitor.isParentControlActive()) localRepository.sumMsTotal(childId, deviceId) else remoteRepository.sumMsTotal(childId, deviceId)
    }

    override suspend fun sumsInRange(childId: Long, date: String, deviceId: String): List<DailyAppUsage> {
        return if (networkMonitor.isParentControlActive()) localRepository.sumsInRange(childId, date, deviceId) else remoteRepository.sumsInRange(childId, date, deviceId)
    }

    override suspend fun sumMsForPackage(childId: Long, date: String, deviceId: String): Long {
        return if (networkMonitor.isParentControlActive()) localRepository.sumMsForPackage(childId, date, deviceId) else remoteRepository.sumMsForPackage(childId, date, deviceId)
    }

    override fun observeByDate(childId: Long, dateKey: String): Flow<List<UsageSession>> {
        // The repository is chosen once, when the Flow is built, so a later change in the policy
        // does not switch a Flow already being collected.
        return if (networkMonitor.isParentControlActive()) localRepository.observeByDate(childId, dateKey) else remoteRepository.observeByDate(childId, dateKey)
    }
}
