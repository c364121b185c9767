/*
 * Holds the UI state for the family-devices screen and drives it from the parent API. Every result
 * goes into one MutableStateFlow: actions set its message field, and refreshFamily launches
 * loadFamily in viewModelScope. The extension functions and callbacks in the other files read and
 * update api and mutableState directly, so both are public members. joinFamily also saves pairing
 * data, starts a paired session and switches the app mode.
 */
package app.devicefamily

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dramenia.hooshyarak.remote.ParentApi
import app.sync.DevicePairingCoordinator
import app.sync.DevicePairingRepository
import app.children.AuthRepository
import app.mode.ModeController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import com.dramenia.hooshyarak.remote.dto.ScheduleWindowDto

/**
 * FamilyDevicesViewModel
 *
 * مدیریت لیست دستگاه‌های خانواده و جفت‌سازی
 */
@HiltViewModel
class FamilyDevicesViewModel @Inject constructor(
    val api: ParentApi,
    internal val binder: DevicePairingCoordinator,
    internal val pairing: DevicePairingRepository,
    internal val session: AuthRepository,
    internal val modeManager: ModeController,
) : ViewModel() {

    /**
     * Starts with loading = true, so the init collector below can start the first load as soon as
     * the view model is created, provided the other flags also pass its filter.
     */
    val mutableState = MutableStateFlow(FamilyDevicesUiState(true, false, false, null, null, emptyList(), emptyList(), emptyMap(), null, null, false, null, false))
    val state: StateFlow<FamilyDevicesUiState> = mutableState.asStateFlow()

    /**
     * Each state that is still loading, not signed out, not marked noFamily and has no family
     * calls refreshFamily. StateFlow skips values equal to the last one, so the same waiting state
     * does not fire again until it changes.
     */
    init {
        mutableState
            .filter { it.loading && !it.signedOut && !it.noFamily && it.family == null }
            .onEach { refreshFamily() }
            .launchIn(viewModelScope)
    }

    // ─────────────────────────────────────────────
    // actions
    // ─────────────────────────────────────────────

    fun joinFamily(code: String) {
        // A blank code is dropped silently, with no message.
        if (code.isBlank()) return
        // Joining needs a logged-in parent session; otherwise only a message is posted and no
        // request is made.
        if (!session.tokens.isLoggedIn) {
            mutableState.update { it.copy(message = "ابتدا وارد حساب والد شوید") }
            return
        }
        viewModelScope.launch { joinFamily(this@FamilyDevicesViewModel, code) }
    }

    /**
     * Returns at once; loadFamily runs in viewModelScope and is cancelled when the view model is
     * cleared.
     */
    fun refreshFamily() {
        viewModelScope.launch { loadFamily() }
    }

    /**
     * Turns an error into user text. Markers in the body are checked before status codes, so a 403
     * whose body contains OWNER_ONLY gets the owner-only text rather than the generic permission
     * text. Errors that are not HTTP errors use their own message.
     */
    internal fun errorMessage(error: Throwable): String {
        if (error is HttpException) {
            val body = readErrorBody(error)
            return when {
                body.contains("maxParentSeats") || body.contains("والدین") -> "سقف تعداد والدین این پلن پر شده است؛ برای دعوت والد دوم پلن را ارتقا دهید"
                body.contains("PLAN_LIMIT") -> "سقف پلن شما پر شده است"
                body.contains("OWNER_ONLY") -> "فقط مالک خانواده می‌تواند این کار را انجام دهد"
                body.contains("LEAVE_CURRENT_FAMILY") -> "ابتدا خانواده‌ی فعلی را ترک یا حذف کنید"
                body.contains("NO_FAMILY") -> "این حساب هنوز به خانواده‌ای وصل نیست"
                // Example: a 404 with an empty body matches no marker and falls through to the 404
                // branch.
                error.code() == 401 -> "ابتدا وارد حساب والد شوید"
                error.code() == 403 -> "اجازه‌ی انجام این کار را ندارید"
                error.code() == 404 -> "موردی یافت نشد"
                else -> "خطای سرور (${error.code()})"
            }
        }
        return error.message ?: "خطای نامشخص"
    }

    /**
     * Returns an empty string when there is no response or error body, or when reading throws, so
     * only the status-code branches can match. An OkHttp body can be read only once, so this runs
     * a single time per error.
     */
    internal fun readErrorBody(error: HttpException): String =
        runCatching { error.response()?.errorBody()?.string() }.getOrNull().orEmpty()


    private suspend fun loadFamily() = RefreshDeviceStateCoroutine(this)()

    fun refresh() = refreshFamily()

    /** A code for another parent to join this family with. */
    fun createInvite() {
        viewModelScope.launch { createInvite(this@FamilyDevicesViewModel) }
    }

    fun removeMember(userId: String) {
        viewModelScope.launch { RemoveFamilyMemberCoroutine(this@FamilyDevicesViewModel, userId)() }
    }

    /** Binds this phone to the signed-in parent's family as a child device. */
    fun linkThisDevice() {
        viewModelScope.launch { checkDeviceConnection(this@FamilyDevicesViewModel) }
    }

    fun loadSchedules(deviceId: String) {
        viewModelScope.launch { loadDeviceSchedules(this@FamilyDevicesViewModel, deviceId) }
    }

    suspend fun removeDevice(deviceId: String) = unlinkDevice(deviceId)

    suspend fun setActiveProfile(deviceId: String, profileId: String) = SetActiveProfileCoroutine(this, deviceId, profileId)()

    suspend fun saveSchedules(deviceId: String, windows: List<ScheduleWindowDto>) = SaveSchedulesCoroutine(this, deviceId, ArrayList(windows))()

}
