package app.sync

import com.dramenia.hooshyarak.sync.dto.DeviceProfilesResponse
import java.time.ZonedDateTime
import kotlinx.coroutines.Job

/**
 * The child device's profile switching, as the sync side and the command handler see it
 * (ProfileSyncer implements it). [job] is the running profile poll loop, if any.
 */
interface ProfileSync {
    var job: Job?

    suspend fun fetchProfiles(): DeviceProfilesResponse?

    suspend fun resolveActiveProfile(now: ZonedDateTime, reportToBackend: Boolean)

    suspend fun pinProfile(profileId: String, minutes: Int, pinnedBy: String)
}
