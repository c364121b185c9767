/*
 * Routes five profile reads between two repositories by asking the ProfileSync object isOnline()
 * on every call, so the choice is made per call and not once at construction. Every other
 * ProfileRepository member goes to remoteRepository through Kotlin class delegation.
 */
package app.children

import app.service.ProfileRepository
import kotlinx.coroutines.flow.Flow

class SwitchingRepository(
    private val networkMonitor: ProfileSync,
    private val remoteRepository: ProfileRepository,
    private val localRepository: UsageRepository
) : ProfileRepository by remoteRepository {
    override suspend fun fetchHistory(childId: Long, deviceId: String): ResultKt<List<WeeklyUsagePoint>> {
        // When isOnline() returns true the call goes to localRepository, otherwise to
        // remoteRepository; the methods below follow the same rule and pass their arguments
        // through unchanged.
        return if (networkMonitor.isOnline()) localRepository.fetchHistory(childId, deviceId) else remoteRepository.fetchHistory(childId, deviceId)
    }

    override suspend fun fetchChild(childId: Long, deviceId: String): ResultKt<ChildRemote> {
        return if (networkMonitor.isOnline()) localRepository.fetchChild(childId, deviceId) else remoteRepository.fetchChild(childId, deviceId)
    }

    override suspend fun fetchChildDetails(childId: Long, date: String, deviceId: String): ResultKt<ChildDetailsRemote> {
        return if (networkMonitor.isOnline()) localRepository.fetchChildDetails(childId, date, deviceId) else remoteRepository.fetchChildDetails(childId, date, deviceId)
    }

    override suspend fun fetchChildReport(childId: Long, date: String, deviceId: String): ResultKt<ChildDetailsRemote> {
        return if (networkMonitor.isOnline()) localRepository.fetchChildReport(childId, date, deviceId) else remoteRepository.fetchChildReport(childId, date, deviceId)
    }

    override fun observeDay(childId: Long, dateKey: String): Flow<Long?> {
        // The repository is chosen once, when the Flow is built, so a later change in isOnline()
        // does not switch a Flow already being collected.
        return if (networkMonitor.isOnline()) localRepository.observeDay(childId, dateKey) else remoteRepository.observeDay(childId, dateKey)
    }
}
