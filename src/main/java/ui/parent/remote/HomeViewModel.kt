package ui.parent.remote

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.children.AuthRepository
import app.mode.ModeController
import app.service.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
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
    private val session: AuthRepository,
    private val modeManager: ModeController,
    private val settingsRepo: SettingsRepository,
) : ViewModel() {

    private var job: Job? = null

    private val ui = MutableStateFlow(AuthUiState("", "", false, 0, false, null, ""))
    val uiState: StateFlow<AuthUiState> = ui.asStateFlow()

    val sessionState = session.loggedInFlow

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
    private fun errorMessage(e: Throwable): String {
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
