package app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.billing.Entitlements
import app.children.AuthRepository
import app.service.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.HttpException

@HiltViewModel
class ParentSettingsViewModel2 @Inject constructor(
    internal val session: AuthRepository,
    internal val billing: BillingRepository,
    internal val settingsRepo: SettingsRepository
) : ViewModel() {

    /**
     * Positional arguments must follow AccountUiState's parameter order; a reorder there silently
     * shifts these values.
     */
    @JvmField internal val uiState = MutableStateFlow(
        AccountUiState(false, null, "", "", false, 0, false, null, "", Entitlements.DEFAULT, false, false, false)
    )

    val state = uiState.asStateFlow()

    internal var loadJob: Job? = null

    /** The running resend countdown of the sign-in code, if any. */
    internal var countdownJob: Job? = null

    fun onPhoneChange(value: String) = uiState.update { it.copy(phoneInput = normalizeDigits(value), errorMessage = null) }

    /** Keeps the code's digits only, at most eight. */
    fun onOtpCodeChange(value: String) =
        uiState.update { it.copy(otpCode = normalizeDigits(value).filter(Char::isDigit).take(8), errorMessage = null) }

    /** The server address is stored once it parses as a URL. */
    fun onServerUrlChange(value: String) {
        uiState.update { it.copy(serverUrl = value) }
        if (value.trim().toHttpUrlOrNull() != null) viewModelScope.launch { dismissError(value.trim()) }
    }

    /** Asks the server to send a sign-in code to the phone number entered. */
    fun requestOtp() {
        val state = uiState.value
        if (state.busy || state.phoneInput.isBlank()) return
        uiState.update { it.copy(busy = true, errorMessage = null) }
        viewModelScope.launch { RequestOtpJob(this@ParentSettingsViewModel2, state.phoneInput).run() }
    }

    /** Signs in with the code that was sent. */
    fun verifyOtp() {
        val state = uiState.value
        if (state.busy || state.otpCode.isBlank()) return
        uiState.update { it.copy(busy = true, errorMessage = null) }
        viewModelScope.launch { BillingConfigFetcher(this@ParentSettingsViewModel2, state.phoneInput, state.otpCode).run() }
    }

    /** Back to the phone number: the sent code and its countdown are dropped. */
    fun editPhone() {
        countdownJob?.cancel()
        uiState.update { it.copy(otpSent = false, otpCode = "", resendCountdownSec = 0, errorMessage = null) }
    }

    /** Signs out on this device; the local session is cleared even when the server call fails. */
    fun logout() {
        viewModelScope.launch { LogoutJob(this@ParentSettingsViewModel2).run() }
    }

    /** Signs out every other device of this account. */
    fun signOutOtherDevices() {
        viewModelScope.launch { CheckLoginJob(this@ParentSettingsViewModel2).run() }
    }

    /**
     * Each collector lives as long as viewModelScope and stops when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            // The permission flags are recomputed from every entitlements emission, so they always
            // match the stored entitlements.
            billing.storeFlow.collect { ents ->
                uiState.update { it.copy(
                    entitlements = ents,
                ) }
            }
        }
        viewModelScope.launch {
            session.phoneFlow.collect { suffix ->
                uiState.update { it.copy(phone = suffix) }
            }
        }
        viewModelScope.launch {
            // True only while the repository holds a non-null config.
            session.loggedInFlow.collect { config ->
                uiState.update { it.copy(signedIn = config) }
            }
        }
        viewModelScope.launch {
            settingsRepo.settings.collect { purpose ->
                uiState.update { it.copy(serverUrl = purpose.backendUrl) }
            }
        }
    }

    /**
     * Prefers the server's JSON "message" field, e.g. {"message":"Invalid code"} gives "Invalid
     * code". An unreadable or malformed body falls back to the exception text, then to a fixed
     * string.
     */
    internal fun getErrorMessage(throwable: Throwable): String {
        if (throwable is HttpException) {
            // An OkHttp error body can be read only once, so it is read here and nowhere else.
            val body = runCatching { throwable.response()?.errorBody()?.string() }.getOrNull()
            if (!body.isNullOrBlank()) {
                val msg = runCatching {
                    Json.parseToJsonElement(body)
                        .jsonObject["message"]
                        ?.jsonPrimitive
                        ?.content
                }.getOrNull()

                if (!msg.isNullOrBlank()) return msg
            }
        }
        return throwable.localizedMessage ?: throwable.message ?: "Connection error"
    }

    // Converts Persian and Arabic-Indic digits to ASCII digits.
    companion object {
    fun normalizeDigits(raw: String): String {
        // Example: '۳' is 0x06F3, and 0x06F3 - 0x06F0 + 48 = 51, which is '3'.
        val out = StringBuilder(raw.length)
        for (ch in raw) {
            when (ch.code) {
                in 0x06F0..0x06F9 -> out.append((ch.code - 0x06F0 + '0'.code).toChar())
                in 0x0660..0x0669 -> out.append((ch.code - 0x0660 + '0'.code).toChar())
                else -> out.append(ch)
            }
        }
        return out.toString()
    }
}
}
