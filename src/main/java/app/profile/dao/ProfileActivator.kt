package app.profile.dao

import com.dramenia.hooshyarak.data.db.dao.ProfileDao

/** Clears the current active profile, then marks the given profile as active. */
object ProfileActivator {

    @JvmStatic
    suspend fun setActive(profileDao: ProfileDao, profileId: Long) {
        // Clear first so the previously active profile does not stay active.
        profileDao.clearActive()
        profileDao.markActive(profileId)
    }
}
