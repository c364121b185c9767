/*
 * Stores and reads temporary overrides through OverrideDao, behind EventRepository. The same six
 * fields are copied between Override and OverrideEntity in each direction. The DAO queries decide
 * which overrides are active or expired, given a current time in epoch milliseconds.
 */
package app.data.repo

import app.model2.Override
import app.service.EventRepository
import com.dramenia.hooshyarak.data.db.dao.OverrideDao
import com.dramenia.hooshyarak.data.db.entity.OverrideEntity

class OverrideRepositoryImpl(
    private val overrideDao: OverrideDao
) : EventRepository {

    /**
     * The caller's id is kept on the entity, and the function returns whatever overrideDao.insert
     * returns.
     */
    override suspend fun insertEvent(entry: Override) =
        overrideDao.insert(
            OverrideEntity(
                id = entry.id,
                profileId = entry.profileId,
                packageName = entry.packageName,
                type = entry.type,
                value = entry.value,
                expiresAtEpochMs = entry.expiresAtEpochMs
            )
        )

    /**
     * nowEpochMs comes from the caller, so this method never reads the clock itself.
     */
    override suspend fun getActiveOverrides(profileId: Long, nowEpochMs: Long): List<Override> =
        overrideDao.getActive(profileId, nowEpochMs).map {
            Override(
                id = it.id,
                profileId = it.profileId,
                packageName = it.packageName,
                type = it.type,
                value = it.value,
                expiresAtEpochMs = it.expiresAtEpochMs
            )
        }

    override suspend fun deleteOverride(id: Long) {
        overrideDao.deleteById(id)
    }

    /**
     * getActiveOverrides deletes nothing. Within this class, stored overrides are removed only by
     * this call or by deleteOverride.
     */
    override suspend fun deleteExpiredOverrides(nowEpochMs: Long) {
        overrideDao.deleteExpired(nowEpochMs)
    }
}
