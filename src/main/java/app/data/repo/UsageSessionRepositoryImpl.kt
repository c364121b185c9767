/*
 * Adapts a usage-session DAO to the ProfileRepository interface by converting its entity and
 * aggregate rows into model types. A session is opened with insertSession, whose returned id must
 * later be passed to updateSessionEnd to close it. The other methods read per-day and per-package
 * totals, or prune old rows. The class holds no state of its own, and every call goes straight to
 * the DAO.
 */
package app.data.repo

import app.model2.DailyAppUsage
import app.model2.UsageSession
import app.service.ProfileRepository
import com.dramenia.hooshyarak.data.db.dao.UsageSessionDao
import com.dramenia.hooshyarak.data.db.entity.UsageSessionEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class UsageSessionRepositoryImpl(
    private val usageSessionDao: UsageSessionDao,
) : ProfileRepository {
    override fun observeByDate(
        profileId: Long,
        dateKey: String,
    ): Flow<List<UsageSession>> {
        // Each time the DAO emits for this profile and date, the whole list is mapped again into a
        // fresh list of model objects.
        return usageSessionDao.observeByProfileAndDate(profileId, dateKey).map { sessions ->
            sessions.map { session ->
                UsageSession(
                    id = session.id,
                    profileId = session.profileId,
                    packageName = session.packageName,
                    startEpochMs = session.startEpochMs,
                    endEpochMs = session.endEpochMs,
                    dateKey = session.dateKey,
                )
            }
        }
    }

    override suspend fun insertSession(
        profileId: Long,
        packageName: String,
        startEpochMs: Long,
        dateKey: String,
    ): Long {
        // With the end set equal to the start, a new session counts as zero length until
        // updateSessionEnd records its real end.
        val id = usageSessionDao.insert(
            UsageSessionEntity(
                id = 0L,
                profileId = profileId,
                packageName = packageName,
                startEpochMs = startEpochMs,
                dateKey = dateKey,
                endEpochMs = startEpochMs,
            ),
        )
        return id
    }

    override suspend fun updateSessionEnd(
        sessionId: Long,
        endEpochMs: Long,
    ) {
        usageSessionDao.updateEnd(sessionId, endEpochMs)
    }

    override suspend fun sumsInRange(
        profileId: Long,
        startDateKey: String,
        endDateKey: String,
    ): List<DailyAppUsage> {
        return usageSessionDao.sumsInRange(profileId, startDateKey, endDateKey).map { row ->
            DailyAppUsage(
                dateKey = row.dateKey,
                packageName = row.packageName,
                totalMs = row.totalMs,
            )
        }
    }

    override suspend fun sumMsForPackage(
        profileId: Long,
        packageName: String,
        dateKey: String,
    ): Long {
        // The DAO takes dateKey before packageName, the reverse of this method's parameter order.
        return usageSessionDao.sumMsForPackage(profileId, dateKey, packageName)
    }

    override suspend fun sumMsTotal(
        profileId: Long,
        dateKey: String,
    ): Long {
        return usageSessionDao.sumMsTotal(profileId, dateKey)
    }

    /**
     * No profile id is passed, so the DAO gets only the cutoff key.
     */
    override suspend fun deleteOlderThan(cutoffDateKey: String) {
        usageSessionDao.deleteOlderThan(cutoffDateKey)
    }

    override suspend fun sumsByPackage(
        profileId: Long,
        dateKey: String,
    ): Map<String, Long> {
        // If a package name appears more than once, associate keeps the total from the last such
        // row.
        return usageSessionDao.sumPerPackage(profileId, dateKey)
            .associate { it.packageName to it.totalMs }
    }
}
