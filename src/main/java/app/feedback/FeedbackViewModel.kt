package app.feedback

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.children.TokenStore
import app.prefs.LocalTicketStore
import app.service.SettingsRepository
import com.dramenia.hooshyarak.data.prefs.FeedbackLocalStore
import com.dramenia.hooshyarak.remote.ParentApi
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

@HiltViewModel
class FeedbackViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    val api: ParentApi,
    val tokens: TokenStore,
    val store: LocalTicketStore,
    settingsRepo: SettingsRepository,
) : ViewModel() {
    val mutableState = MutableStateFlow(
        FeedbackUiState(
            type = FeedbackType.SUGGESTION,
            message = "",
            images = emptyList(),
            busy = false,
            error = null,
            submitted = false,
            localTickets = emptyList(),
            tokenPresent = false,
            contact = "",
            includeDeviceLabel = false,
        ),
    )
    val state: StateFlow<FeedbackUiState> = mutableState.asStateFlow()

    init {
        // Keeps includeDeviceLabel in step with settings for the life of the ViewModel.
        viewModelScope.launch { settingsRepo.settings.collect { s -> mutableState.update { it.copy(includeDeviceLabel = s.includeDeviceLabel) } } }
        viewModelScope.launch { ScreenEventCollector(this@FeedbackViewModel) }
        // Local tickets start loading as soon as the ViewModel is created.
        loadFeedback()
    }

    fun loadFeedback() {
        viewModelScope.launch { LoadTickets(this@FeedbackViewModel) }
    }

    internal companion object {
        /**
         * Non-HTTP failures map to Unknown. For HTTP errors the JSON "message" field of the error
         * body is used; a missing or unparsable body gives ServerMessage(null).
         */
        fun toErrorInfo(e: Throwable): FeedbackError {
            if (e !is HttpException) return FeedbackError.Unknown
            val message = runCatching {
                e.response()?.errorBody()?.string()?.let { body ->
                    Json.parseToJsonElement(body).jsonObject["message"]?.jsonPrimitive?.content
                }
            }.getOrNull()
            return FeedbackError.ServerMessage(message)
        }

        /**
         * Fetches a stored ticket with its own access token; never throws, every outcome yields a
         * MyTicketUi for the same local ticket.
         */
        suspend fun fetchTicket(viewModel: FeedbackViewModel, ticket: FeedbackLocalStore.LocalTicket): MyTicketUi {
            return runCatching { viewModel.api.feedback(ticket.id, ticket.accessToken) }
                .fold(
                    onSuccess = { MyTicketUi(local = ticket, ticket = it) },
                    onFailure = { error ->
                        val status = (error as? HttpException)?.code()
                        // Tickets the server no longer serves are shown as unavailable.
                        if (status == 404 || status == 410 || status == 401 || status == 403) {
                            MyTicketUi(local = ticket, unavailable = true)
                        } else {
                            // Other HTTP codes and non-HTTP failures keep the ticket listed with
                            // an error instead.
                            MyTicketUi(local = ticket, error = toErrorInfo(error))
                        }
                    },
                )
        }
    }
}
