package app.children

import app.model2.Profile
import app.service.SessionRepository
import kotlinx.coroutines.flow.Flow

/**
 * Profiles: the parent's children on the server (ChildRepository) while parent control is
 * active, else this device's own profiles. The policy is asked on every call.
 */
class DelegatingStore(
    private val policy: ParentControlPolicy,
    private val local: SessionRepository,
    private val remote: ChildRepository,
) : SessionRepository {
    private fun target(): SessionRepository = if (policy.isParentControlActive()) remote else local

    override suspend fun getProfileById(id: Long): Profile? = target().getProfileById(id)

    override suspend fun getProfileByRemoteId(remoteId: String): Profile? = target().getProfileByRemoteId(remoteId)

    override suspend fun updateRemoteId(id: Long, remoteId: String) = target().updateRemoteId(id, remoteId)

    override suspend fun getActiveProfile(): Profile? = target().getActiveProfile()

    /** The source is chosen when the flow is asked for, not again while it is collected. */
    override fun observeProfiles(): Flow<List<Profile>> = target().observeProfiles()

    override suspend fun insertProfile(profile: Profile): Long = target().insertProfile(profile)

    override suspend fun updateProfile(profile: Profile) = target().updateProfile(profile)

    override suspend fun deleteProfile(id: Long) = target().deleteProfile(id)

    override suspend fun setProfileActive(id: Long) = target().setProfileActive(id)

    override suspend fun clearSessions(): List<Profile> = target().clearSessions()
}
