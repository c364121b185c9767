/*
 * Backs SessionRepository with the remote ParentApi, keeping an in-memory StateFlow of Profiles
 * that loadChildren rebuilds from the server. ChildIdCache converts between the remote string ids
 * and the Long ids that Profiles carry. Each create, update or delete calls the API first and then
 * reloads the list. The selected child is kept through PreferenceStore.
 */
package app.children

import app.model2.Profile
import app.service.SessionRepository
import com.dramenia.hooshyarak.remote.ParentApi
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChildRepository(
    private val api: ParentApi,
    private val selected: PreferenceStore
) : SessionRepository {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val children = MutableStateFlow<List<Profile>>(emptyList())

    override fun observeProfiles(): Flow<List<Profile>> {
        // Each call starts a background reload; runCatching swallows its failure, so the flow
        // keeps its previous value, an empty list at first.
        scope.launch { runCatching { loadChildren() } }
        return children.asStateFlow()
    }

    override suspend fun insertProfile(profile: Profile): Long {
        val dto = api.createChild(
            CreateChildRequest(
                displayName = profile.name,
                ageGroup = profile.ageGroup
            )
        )
        loadChildren()
        // Returns the same index that the reload just assigned to the new child's remote id.
        return ChildIdCache.getOrAssignIndex(dto.id)
    }

    override suspend fun updateProfile(profile: Profile) {
        val id = ChildIdCache.childIdForIndex(profile.id)
        api.updateChild(
            id,
            com.dramenia.hooshyarak.remote.dto.CreateChildRequest(
                displayName = profile.name,
                ageGroup = profile.ageGroup
            )
        )
        loadChildren()
    }

    override suspend fun setProfileActive(id: Long) {
        val stableId = ChildIdCache.childIdForIndex(id)
        // If the device lookup fails, the selection is saved with a null device id.
        val devices = runCatching { api.devices(stableId) }.getOrDefault(emptyList())
        selected.saveIds(stableId, devices.firstOrNull()?.id)
        // Flips isActive locally without a reload, so only profiles whose id equals the given id
        // are marked active.
        children.value = children.value.map { it.copy(isActive = it.id == id) }
    }

    override suspend fun updateRemoteId(id: Long, name: String) {
    }

    override suspend fun deleteProfile(id: Long) {
        val stableId = ChildIdCache.childIdForIndex(id)
        api.deleteChild(stableId)
        loadChildren()
    }

    override suspend fun clearSessions(): List<Profile> {
        // Fetches a fresh list from the server and returns it.
        loadChildren()
        return children.value
    }

    override suspend fun getProfileById(id: Long): Profile? {
        // Loads only when the cache is empty, so an account with no children hits the server on
        // every call.
        if (children.value.isEmpty()) loadChildren()
        return children.value.firstOrNull { it.id == id }
    }

    override suspend fun getProfileByRemoteId(name: String): Profile? {
        if (children.value.isEmpty()) loadChildren()
        val stableId = ChildIdCache.indexForChildId(name) ?: ChildIdCache.getOrAssignIndex(name)
        return children.value.firstOrNull { it.id == stableId }
    }

    override suspend fun getActiveProfile(): Profile? {
        if (children.value.isEmpty()) loadChildren()
        val selectedId = selected.cachedChildId ?: return null
        // A selected id with no index makes the predicate false for every profile, so the result
        // is null.
        val stableId = ChildIdCache.indexForChildId(selectedId)
        return children.value.firstOrNull { stableId != null && it.id == stableId }
    }

    private suspend fun loadChildren() {
        // A missing age group becomes "UNKNOWN", and isActive follows the stored child id.
        children.value = api.children().map { dto ->
            Profile(
                id = ChildIdCache.getOrAssignIndex(dto.id),
                name = dto.displayName,
                ageGroup = dto.ageGroup ?: "UNKNOWN",
                isActive = selected.cachedChildId == dto.id
            )
        }
    }
}
