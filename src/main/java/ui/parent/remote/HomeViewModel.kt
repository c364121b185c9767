package ui.parent.remote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.children.AuthRepository
import app.mode.ModeController
import app.service.SettingsRepository
import com.dramenia.hooshyarak.remote.dto.OtpRequestDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val session: AuthRepository,
    private val modeManager: ModeController,
    private val settingsRepo: SettingsRepository,
) : ViewModel() {

    private var job: Job? = null

    private val ui = MutableStateFlow(AuthUiState("", "", false, 0, false, null, ""))
    val uiState: StateFlow<AuthUiState> = ui.asStateFlow()

    val sessionState = session.loggedInFlow

    /** The state as its writers use it (the screen, the countdown, the server-address collector). */
    internal val mutableState: MutableStateFlow<AuthUiState> get() = ui
    val state: MutableStateFlow<AuthUiState> get() = ui

    /** The running resend countdown of the sign-in code, if any. */
    internal var countdownJob: Job?
        get() = job
        set(value) { job = value }

    fun onPhoneChange(value: String) = ui.update { it.copy(phone = value.toEnglishDigits(), errorMessage = null) }

    /** Keeps the code's digits only, at most eight. */
    fun onOtpCodeChange(value: String) =
        ui.update { it.copy(otpCode = value.toEnglishDigits().filter(Char::isDigit).take(8), errorMessage = null) }

    /** The typed server address becomes the app's server setting once it is not blank. */
    fun onServerUrlChange(value: String) {
        ui.update { it.copy(serverUrl = value) }
        if (value.isNotBlank()) viewModelScope.launch { settingsRepo.updateSettings { it.copy(backendUrl = value.trim()) } }
    }

    /** Asks the server to send a sign-in code to the phone number entered. */
    fun requestOtp() {
        val phone = ui.value.phone.toEnglishDigits().trim()
        if (phone.isBlank() || ui.value.busy) return
        ui.update { it.copy(busy = true, errorMessage = null) }
        viewModelScope.launch {
            runCatching { session.api.otpRequest(OtpRequestDto(phone)) }
                .onSuccess { resp ->
                    ui.update { it.copy(busy = false, otpSent = true, otpCode = "") }
                    // The resend countdown runs for the code's lifetime, at least one and at most two minutes.
                    countdownJob?.cancel()
                    countdownJob = viewModelScope.launch { countdownLoop(resp.expiresIn.coerceIn(60, 120)) }
                }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    ui.update { it.copy(busy = false, errorMessage = errorMessage(e)) }
                }
        }
    }

    /** Signs in with the code that was sent; a refused code shows the server's message. */
    fun verifyOtp() {
        val current = ui.value
        val phone = current.phone.toEnglishDigits().trim()
        val otp = current.otpCode.toEnglishDigits().trim()
        if (otp.isBlank() || current.busy) return
        ui.update { it.copy(busy = true, errorMessage = null) }
        viewModelScope.launch { sendActionRequest(phone, otp) }
    }

    /** Back to the phone number: the sent code and its countdown are dropped. */
    fun editPhone() {
        countdownJob?.cancel()
        ui.update { it.copy(otpCode = "", otpSent = false, resendCountdownSec = 0, errorMessage = null) }
    }

    init {
        viewModelScope.launch {
            // Reads the stored sign-in mode once, so later changes to the setting don't update
            // this screen.
            val saved = settingsRepo.uiSignInModeFlow.first()
            // Any value other than PASSWORD falls back to OTP.
            val mode = when (saved) {
                UiSignInMode.PASSWORD -> AuthUiMode.PASSWORD
                else -> AuthUiMode.OTP
            }
            ui.update { it.copy(mode = mode) }
        }
    }

    /** Prefers the backend's JSON "message" field, then the exception's own message. */
    internal fun errorMessage(e: Throwable): String {
        if (e is HttpException) {
            val body = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
            if (!body.isNullOrBlank()) {
                // A body that isn't a JSON object, or whose "message" isn't a primitive, throws
                // here and becomes null, so the exception's message is used instead. For example,
                // {"message":"Code expired"} gives "Code expired".
                val apiMessage = runCatching { Json.parseToJsonElement(body).jsonObject["message"]?.jsonPrimitive?.content }
                    .getOrNull()
                if (!apiMessage.isNullOrBlank()) return apiMessage
            }
        }
        // A message-less exception still yields readable text.
        return e.localizedMessage ?: e.message ?: "Connection error"
    }

    companion object {
        /** Folds Arabic-Indic (U+0660–0669) and Extended Arabic-Indic (U+06F0–06F9) digits to
         *  Western ASCII 0–9. */
        fun String.toEnglishDigits(): String {
        // Each char maps to exactly one char, so the output length equals the input length.
        val out = StringBuilder(length)
        for (ch in this) {
            when (val c = ch.code) {
                in 0x06F0..0x06F9 -> out.append((c - 0x06F0 + '0'.code).toChar()) // extended (۰..۹)
                in 0x0660..0x0669 -> out.append((c - 0x0660 + '0'.code).toChar()) // Arabic-Indic (٠..٩)
                else -> out.append(ch)
            }
        }
        return out.toString()
    }
    }
}
