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
import retrofit2.HttpException

@HiltViewModel
class ParentSettingsViewModel @Inject constructor(
    internal val session: AuthRepository,
    internal val billing: BillingRepository,
    private val settingsRepo: SettingsRepository
) : ViewModel() {

    /**
     * Positional arguments must follow AccountUiState's parameter order; a reorder there silently
     * shifts these values.
     */
    internal val uiState = MutableStateFlow(
        AccountUiState(false, null, "", "", false, 0, false, null, "", Entitlements.DEFAULT, false, false, false)
    )

    val state = uiState.asStateFlow()

    internal var loadJob: Job? = null

    /**
     * Each collector lives as long as viewModelScope and stops when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            // The permission flags are recomputed from every entitlements emission, so they always
            // match the stored entitlements.
            billing.entitlements.collect { ents ->
                uiState.value = uiState.value.copy(
                    entitlements = ents,
                    canCreateCentral = ents.canUseCentralAi(),
                    canDelete = ents.canDelete(),
                    canUpdateRates = ents.canUpdateRates()
                )
            }
        }
        viewModelScope.launch {
            session.phoneSuffix.collect { suffix ->
                uiState.update { it.copy(phoneSuffix = suffix) }
            }
        }
        viewModelScope.launch {
            // True only while the repository holds a non-null config.
            billing.billingConfig.collect { config ->
                uiState.update { it.copy(billingConfigLoaded = config != null) }
            }
        }
        viewModelScope.launch {
            settingsRepo.otpPurpose.collect { purpose ->
                uiState.update { it.copy(otpPurpose = purpose) }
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
    private fun normalizeDigits(raw: String): String {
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
