/*
 * Keeps the local profile list and activation state in step with the backend and picks which
 * profile is active on the device. fetchProfiles pulls the remote state, and saveProfileStates
 * updates local profiles and the stored DeviceProfileState, then activates the expected profile or
 * resolves one. resolveActiveProfile reads that stored state back and chooses a profile from the
 * manual choice, a live pin, the schedule windows, the default or a fallback. touchProfile
 * switches the repository's active profile, and reportActiveProfile tells the backend and records
 * the choice locally. pinProfile rewrites the stored state before activating and reporting.
 */
package app.sync

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Job
import app.model2.Profile
import app.prefs.DeviceProfileState
import app.prefs.RuleStateStore
import app.service.SessionRepository
import timber.log.Timber
import usage.limit.ActiveProfileChoice
import usage.limit.ProfileWindow
import com.dramenia.hooshyarak.sync.HooshyarakApi
import com.dramenia.hooshyarak.sync.dto.DeviceProfilesResponse
import com.dramenia.hooshyarak.sync.dto.ReportActiveProfileRequest
import com.dramenia.hooshyarak.sync.dto.ScheduleWindowDto
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.time.Instant
import java.time.ZonedDateTime
import androidx.datastore.preferences.core.MutablePreferences
import app.prefs.PreferencesWriter
import app.prefs.StringPrefsWriter
import app.prefs.StringSetPrefWriter

class ProfileSyncer(
    api: HooshyarakApi,
    profilesRepo: SessionRepository,
    stateStore: RuleStateStore
) : ProfileSync {
    /**
     * Volatile so a job assigned on one thread is visible to callers on other threads.
     */
    @Volatile
    override var job: Job? = null

    private val api: HooshyarakApi = api
    private val profileRepository: SessionRepository = profilesRepo
    private val stateStore: RuleStateStore = stateStore
    /**
     * ignoreUnknownKeys lets stored or remote schedule JSON with extra fields still decode instead
     * of failing.
     */
    private val scheduleJson: Json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    private val scheduleSerializer: KSerializer<List<ScheduleWindowDto>> =
        ListSerializer(ScheduleWindowDto.Companion.serializer())

    override suspend fun resolveActiveProfile(now: ZonedDateTime, reportToBackend: Boolean) {
        val activeState: DeviceProfileState = stateStore.readActiveProfile()
        val assigned: Set<String> = stateStore.readAssignedProfileIds()
        // Only profiles with a remote id that is in the assigned set take part, so a local-only
        // profile is never chosen here.
        val activeProfiles: List<Profile> = profileRepository.clearSessions()
            .filter { profile -> 
                val id = profile.remoteId
                id != null && assigned.contains(id)
            }
        if (activeProfiles.isEmpty()) {
            return
        }

        // Missing, blank or undecodable schedule JSON gives no windows, so selection then moves on
        // to the default or fallback branch.
        val windows: List<ProfileWindow> = if (!activeState.schedulesJson.isNullOrBlank()) {
            runCatching {
                scheduleJson.decodeFromString(scheduleSerializer, activeState.schedulesJson)
                    .map { window ->
                        ProfileWindow(
                            profileId = window.profileId,
                            daysMask = window.daysMask,
                            startMinute = window.startMinute,
                            endMinute = window.endMinute,
                            priority = window.priority
                        )
                    }
            }.getOrDefault(emptyList())
        } else {
            emptyList()
        }
        
        // toSet keeps insertion order, so each FALLBACK choice is the first matching profile in
        // repository order.
        val profileIds: Set<String> = activeProfiles.mapNotNull { it.remoteId }.toSet()
        val choice: ActiveProfileChoice = when {
            activeState.activationMode == "MANUAL" -> {
                val manualActive = activeState.activeProfileId
                if (manualActive != null && profileIds.contains(manualActive)) {
                    ActiveProfileChoice(manualActive, "MANUAL")
                } else {
                    // A manual id that is null or no longer assigned falls back rather than
                    // leaving the device without a profile.
                    ActiveProfileChoice(profileIds.firstOrNull(), "FALLBACK")
                }
            }
            else -> {
                val now_ms: Long = now.toInstant().toEpochMilli()
                val pinned: String? = activeState.pinnedProfileId
                
                // A pin counts only while pinnedUntilMs is after now, so a stored 0 or a past time
                // skips straight to the schedule.
                if (pinned != null && profileIds.contains(pinned) && activeState.pinnedUntilMs > now_ms) {
                    ActiveProfileChoice(pinned, "PIN")
                } else {
                    // Shifts ISO day numbers so Saturday maps to bit 0. For example, Monday (1)
                    // gives 2, Sunday (7) gives 1 and Saturday (6) gives 0.
                    val dayIndex: Int = (now.dayOfWeek.value + 1) % 7
                    val minuteOfDay: Int = now.hour * 60 + now.minute
                    
                    val scheduled: ProfileWindow? = windows
                        .filter { window -> profileIds.contains(window.profileId) }
                        .filter { window -> 
                            window.daysMask and (1 shl dayIndex) != 0
                        }
                        .filter { window -> 
                            minuteOfDay >= window.startMinute && minuteOfDay < window.endMinute
                        }
                        .sortedByDescending { it.priority }
                        .firstOrNull()
                        
                    if (scheduled != null) {
                        ActiveProfileChoice(scheduled.profileId, "SCHEDULE")
                    } else {
                        val defaultId: String? = activeState.defaultProfileId
                        if (defaultId != null && profileIds.contains(defaultId)) {
                            ActiveProfileChoice(defaultId, "DEFAULT")
                        } else {
                            ActiveProfileChoice(profileIds.firstOrNull(), "FALLBACK")
                        }
                    }
                }
            }
        }

        // Nothing is activated or reported when no profile id was chosen.
        val activeProfileId: String = choice.profileId ?: return
        touchProfile(activeProfileId)
        if (reportToBackend) {
            reportActiveProfile(activeProfileId, choice.source)
        }
    }

    /**
     * Does nothing when the remote id has no local profile or that profile is already active, so
     * repeated calls only log a real change.
     */
    suspend fun touchProfile(profileId: String) {
        val profile: Profile? = profileRepository.getProfileByRemoteId(profileId)
        if (profile == null) {
            return
        }
        
        val currentProfile: Profile? = profileRepository.getActiveProfile()
        if (currentProfile?.id == profile.id) {
            return
        }
        
        profileRepository.setProfileActive(profile.id)
        Timber.i("Active profile now %s (%s)", *
            arrayOf(
                profile.name,
                profileId
            )
        )
    }

    override suspend fun fetchProfiles(): DeviceProfilesResponse? {
        // Any API failure returns null before anything local is changed.
        val result: DeviceProfilesResponse = runCatching { api.myProfiles() }.getOrNull() ?: return null
        saveProfileStates(result)
        return result
    }

    suspend fun saveProfileStates(remoteState: DeviceProfilesResponse) {
        val now: Long = System.currentTimeMillis()
        val remoteIds: Set<String> = remoteState.profiles.map { it.id }.toSet()
        
        // Writes the set of remote profile ids before the per-profile loop.
        stateStore.dataStore.edit(StringSetPrefWriter(remoteIds, null) as suspend (MutablePreferences) -> Unit)

        remoteState.profiles.forEach { profileDto ->
            val localProfile: Profile? = profileRepository.getProfileByRemoteId(profileDto.id)
            // A remote profile with no local match is inserted. An age group the backend leaves
            // null is stored as UNKNOWN.
            if (localProfile == null) {
                val profileId: Long = profileRepository.insertProfile(
                    Profile(
                        name = profileDto.displayName,
                        ageGroup = profileDto.ageGroup ?: "UNKNOWN",
                        avatarKey = profileDto.avatarKey,
                        createdAt = now,
                        remoteId = profileDto.id
                    )
                )
                profileRepository.updateRemoteId(profileId, profileDto.id)
            } else {
                // Null remote fields keep the local age group and avatar when the profile is
                // updated.
                val nextAgeGroup: String = profileDto.ageGroup ?: localProfile.ageGroup
                val nextAvatar: String? = profileDto.avatarKey ?: localProfile.avatarKey
                
                if (localProfile.name != profileDto.displayName || 
                    nextAgeGroup != localProfile.ageGroup || 
                    profileDto.avatarKey != localProfile.avatarKey) {
                    
                    profileRepository.updateProfile(
                        localProfile.copy(
                            name = profileDto.displayName,
                            ageGroup = nextAgeGroup,
                            avatarKey = nextAvatar
                        )
                    )
                }
            }
        }

        // A missing or unparseable pinnedUntil becomes 0, which resolveActiveProfile treats as an
        // expired pin.
        val pinnedMs: Long = remoteState.pinnedUntil
            ?.let { iso -> runCatching { Instant.parse(iso).toEpochMilli() }.getOrDefault(0L) }
            ?: 0L
            
        val serializedSchedules: String = scheduleJson.encodeToString(scheduleSerializer, remoteState.schedules)
        
        // The state is saved before activation below, because resolveActiveProfile reads it back
        // from the store.
        stateStore.dataStore.edit(
            PreferencesWriter(
                DeviceProfileState(
                    activeProfileId = remoteState.activeProfileId,
                    defaultProfileId = remoteState.defaultProfileId,
                    activationMode = remoteState.activationMode,
                    pinnedProfileId = remoteState.pinnedProfileId,
                    pinnedUntilMs = pinnedMs,
                    schedulesJson = serializedSchedules
                ), null
            ) as suspend (MutablePreferences) -> Unit
        )

        // expectedProfileId takes precedence over activeProfileId. Only when both are null is the
        // profile resolved locally, and that result is not reported back.
        val targetId: String? = remoteState.expectedProfileId ?: remoteState.activeProfileId
        if (targetId == null) {
            resolveActiveProfile(ZonedDateTime.now(), false)
        } else {
            touchProfile(targetId)
        }
    }

    suspend fun reportActiveProfile(profileId: String, source: String) {
        // Failures of the report call are swallowed, so the local record below is written even
        // when the backend is unreachable.
        runCatching { api.reportActiveProfile(ReportActiveProfileRequest(profileId, source)) }
        
        stateStore.dataStore.edit(
            StringPrefsWriter(profileId, source, null) as suspend (MutablePreferences) -> Unit
        )
    }

    override suspend fun pinProfile(profileId: String, minutes: Int, reason: String) {
        val currentState: DeviceProfileState = stateStore.readActiveProfile()
        
        // In MANUAL mode, pinning becomes a direct manual selection and any pin is cleared.
        val updatedState: DeviceProfileState = if (currentState.activationMode == "MANUAL") {
            currentState.copy(activeProfileId = profileId, pinnedProfileId = null, pinnedUntilMs = 0L)
        } else {
            // Pins for 12 hours when no positive minute count is given
            val durationMs: Int = if (minutes <= 0) 720 else minutes
            // Minutes are converted to milliseconds as a Long. For example, the default 720 adds
            // 43,200,000 ms to the current time.
            currentState.copy(
                pinnedProfileId = profileId,
                pinnedUntilMs = System.currentTimeMillis() + durationMs * 60_000L
            )
        }

        stateStore.dataStore.edit(PreferencesWriter(updatedState, null) as suspend (MutablePreferences) -> Unit)
        
        touchProfile(profileId)
        // The caller's reason is sent as the report's source.
        reportActiveProfile(profileId, reason)
    }
}
