/*
 * Exposes stored profiles as Profile models through ProfileDao, behind SessionRepository. Two
 * private mappers in the companion object copy the same nine fields in each direction. Lookups by
 * local id, by remote id and for the active profile return null when the DAO finds no row.
 * observeProfiles maps every list the DAO flow emits. The DAO's setActive decides which profile is
 * active.
 */
package app.data.repo

import app.model2.Profile
import app.service.SessionRepository
import com.dramenia.hooshyarak.data.db.dao.ProfileDao
import com.dramenia.hooshyarak.data.db.entity.ProfileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProfileRepositoryImpl(
    private val profileDao: ProfileDao
) : SessionRepository {

    override suspend fun getProfileById(id: Long): Profile? =
        profileDao.getById(id)?.toProfile()

    override suspend fun getProfileByRemoteId(remoteId: String): Profile? =
        profileDao.getByRemoteId(remoteId)?.toProfile()

    /**
     * Writes only the remote id for the given local id, which is what getProfileByRemoteId later
     * matches on.
     */
    override suspend fun updateRemoteId(id: Long, remoteId: String) =
        profileDao.setRemoteId(id, remoteId)

    override suspend fun getActiveProfile(): Profile? =
        profileDao.getActive()?.toProfile()

    /**
     * Not a suspend function: it returns a Flow that remaps the whole list each time the DAO flow
     * emits.
     */
    override fun observeProfiles(): Flow<List<Profile>> =
        profileDao.observeAll().map { entities -> entities.map { it.toProfile() } }

    override suspend fun insertProfile(profile: Profile) =
        profileDao.insert(profile.toEntity())

    /**
     * Writes the full entity built from profile, so every field, including isActive and remoteId,
     * takes the value passed in.
     */
    override suspend fun updateProfile(profile: Profile) {
        profileDao.update(profile.toEntity())
    }

    override suspend fun deleteProfile(id: Long) {
        profileDao.deleteById(id)
    }

    override suspend fun setProfileActive(id: Long) =
        profileDao.setActive(id)

    /**
     * Reads every profile and returns them as models; nothing in this method deletes or changes
     * rows.
     */
    override suspend fun clearSessions() =
        profileDao.getAll().map { it.toProfile() }

    companion object {
        /**
         * Kept private in the companion object, so these conversions are reachable only from
         * inside this repository.
         */
        private fun ProfileEntity.toProfile() = Profile(
            id = id,
            name = name,
            ageGroup = ageGroup,
            gender = gender,
            avatarKey = avatarKey,
            customPhotoUri = customPhotoUri,
            isActive = isActive,
            createdAt = createdAt,
            remoteId = remoteId
        )

        private fun Profile.toEntity() = ProfileEntity(
            id = id,
            name = name,
            ageGroup = ageGroup,
            gender = gender,
            avatarKey = avatarKey,
            customPhotoUri = customPhotoUri,
            isActive = isActive,
            createdAt = createdAt,
            remoteId = remoteId
        )
    }
}
