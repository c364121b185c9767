/*
 * Pairs this device with a family on the server and then starts profile sync. pairDevice blocks
 * overlapping runs with an atomic flag, refreshes device credentials, and skips binding when the
 * device API already reports the device as paired. Otherwise ensureChild picks or creates a local
 * active profile, and resolveChildId matches it to a remote child or creates one. The device is
 * then self-bound to that child, after which profiles are fetched and sync starts. mapHttpError
 * turns HTTP rejections into Failed states.
 */
package app.sync

import timber.log.Timber
import app.model2.Profile
import app.mode.ModeController
import app.prefs.InstallIdStore
import app.service.SessionRepository
import com.dramenia.hooshyarak.remote.ParentApi
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import com.dramenia.hooshyarak.remote.dto.SelfBindRequest
import com.dramenia.hooshyarak.sync.HooshyarakApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

class DevicePairingCoordinator(
    private val deviceApi: HooshyarakApi,
    private val parentApi: ParentApi,
    private val pairing: DevicePairingRepository,
    private val installId: InstallIdStore,
    private val profilesRepo: SessionRepository,
    private val profileSync: ProfileSyncer,
    private val syncManager: SyncManager,
    private val modeManager: ModeController,
) {

    /**
     * Set only while pairDevice runs, so that a second concurrent call fails at once instead of
     * binding twice.
     */
    private val running = AtomicBoolean(false)

    suspend fun pairDevice(): DeviceConnectionState {
        if (!modeManager.isModeActiveNow) return ParentOnly
        // A losing caller returns before the try, so its finally block never clears the flag held
        // by the running call.
        if (!running.compareAndSet(false, true)) {
            return Failed("اتصال دستگاه در حال انجام است")
        }
        try {
            val creds = try {
                pairing.refreshDeviceStatus()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e)
                // This early return still passes through the outer finally, which releases the
                // flag.
                return Failed("ثبت دستگاه ناموفق بود؛ اتصال اینترنت را بررسی کنید")
            }
            // A failed status lookup is treated as "not paired yet".
            val me = runCatching { deviceApi.me() }.getOrNull()
            // An already paired device only refreshes profiles and starts sync; it is not bound
            // again.
            if (me != null && me.paired) {
                profileSync.fetchProfiles()
                syncManager.start(modeManager.modeHolder.value)
                return AlreadyJoined
            }

            // A local profile is prepared first so that its name and remoteId can steer which
            // remote child is chosen.
            val activeProfile = ensureChild()
            val childId = resolveChildId(activeProfile)
                ?: return Failed("ساخت پروفایل روی سرور ناموفق بود")

            // Device credentials are sent as "<deviceId>.<deviceSecret>".
            val auth = "${creds.deviceId}.${creds.deviceSecret}"
            // An HttpException thrown here, or rethrown by resolveChildId, is caught below and
            // mapped to a message.
            parentApi.selfBind(
                auth,
                installId.getOrCreateInstallId(),
                SelfBindRequest(
                    profileIds = listOf(childId),
                    activeProfileId = childId,
                    name = activeProfile?.name,
                ),
            )

            // The local profile is marked active only after the server bind succeeds.
            if (activeProfile != null) profilesRepo.setProfileActive(activeProfile.id)
            profileSync.fetchProfiles()
            syncManager.start(modeManager.modeHolder.value)
            return Connected
        } catch (e: HttpException) {
            return Companion.mapHttpError(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            return Failed(e.message ?: "اتصال دستگاه به خانواده ناموفق بود")
        } finally {
            running.set(false)
        }
    }

    suspend fun ensureChild(): Profile? {
        val active = profilesRepo.getActiveProfile()
        if (active != null) return active
        // With no active profile, the first entry from clearSessions is activated and reused
        // rather than creating a duplicate.
        val existing = profilesRepo.clearSessions().firstOrNull()
        if (existing != null) {
            profilesRepo.setProfileActive(existing.id)
            return existing
        }
        val now = System.currentTimeMillis()
        val id = profilesRepo.insertProfile(
            Profile(
                name = "Child",
                isActive = true,
                createdAt = now,
            ),
        )
        // Returns the profile re-read by id after activation, so the value can be null if that
        // lookup finds nothing.
        return profilesRepo.setProfileActive(id).let { profilesRepo.getProfileById(id) }
    }

    suspend fun resolveChildId(profile: Profile?): String? {
        // HTTP errors propagate to pairDevice's mapping, while any other failure yields null,
        // which the caller reports as a failed profile creation.
        val children = try {
            parentApi.profiles()
        } catch (e: HttpException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            return null
        }
        // Matching order: stored remoteId, then equal display name, then the first remote child,
        // and only then a new child.
        profile?.remoteId?.let { id ->
            if (children.any { it.id == id }) return id
        }
        if (profile != null) {
            children.find { it.displayName == profile.name }?.let { matched ->
                profilesRepo.updateRemoteId(profile.id, matched.id)
                return matched.id
            }
        }
        children.firstOrNull()?.let { first ->
            profile?.let { profilesRepo.updateRemoteId(it.id, first.id) }
            return first.id
        }
        // A blank or missing local name falls back to "Child".
        val name = profile?.name?.takeIf { it.isNotBlank() } ?: "Child"
        val created = parentApi.createChild(
            CreateChildRequest(displayName = name, ageGroup = profile?.ageGroup),
        )
        profile?.let { profilesRepo.updateRemoteId(it.id, created.id) }
        return created.id
    }

    companion object {
        fun mapHttpError(e: HttpException): Failed {
            // A body that cannot be read becomes an empty string, so only the status code checks
            // can still match.
            val body = runCatching { e.response()?.errorBody()?.string() }.getOrNull().orEmpty()
            // Body codes win over status, so a 401 whose body contains PLAN_LIMIT still gets the
            // plan-limit message.
            val message = when {
                "PLAN_LIMIT" in body -> "سقف دستگاه\u200cهای پلن شما پر شده است"
                "OWNER_ONLY" in body -> "فقط مالک خانواده می\u200cتواند دستگاه اضافه کند"
                "NO_FAMILY" in body -> "ابتدا یک خانواده بسازید یا به آن بپیوندید"
                "DEVICE_IN_OTHER_FAMILY" in body -> "این دستگاه به خانواده\u200cی دیگری وصل است"
                "RE_PAIR_REQUIRED" in body -> "این دستگاه باید دوباره ثبت شود"
                e.code() == 401 -> "ابتدا با شماره والد وارد حساب شوید"
                else -> "اتصال دستگاه به خانواده ناموفق بود"
            }
            // Only the two codes named here get a machine-readable reason, and every other failure
            // carries null.
            val reason = when {
                "PLAN_LIMIT" in body -> "PLAN_LIMIT"
                "OWNER_ONLY" in body -> "OWNER_ONLY"
                else -> null
            }
            Timber.w("Device bind failed: HTTP %d", e.code())
            return Failed(message, reason)
        }
    }
}
