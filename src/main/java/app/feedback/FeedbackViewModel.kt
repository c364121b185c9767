/*
 * Holds the user's feedback form and the list of their own tickets in one StateFlow that the
 * screen reads. Edits and the submit checks change that state directly. Sending runs in
 * viewModelScope through submitFeedback, which writes its result back into mutableState. The
 * companion maps failures to FeedbackError values and fetches one stored ticket by its id and
 * access token, so each ticket in the list shows as loaded, unavailable or failed.
 */
package app.feedback

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.children.SessionStore as TokenStore
import app.prefs.TicketStore as LocalTicketStore
import app.service.SettingsRepository
import com.dramenia.hooshyarak.data.prefs.FeedbackLocalStore
import com.dramenia.hooshyarak.remote.ParentApi
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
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
    @param:ApplicationContext val context: Context,
    val api: ParentApi,
    val tokens: TokenStore,
    val store: LocalTicketStore,
    settingsRepo: SettingsRepository,
) : ViewModel() {
    /**
     * Left public so that submitFeedback can write to it, while readers use state. It starts as an
     * empty, signed-out form with no tickets until the collectors in init report.
     */
    val mutableState = MutableStateFlow(
        FeedbackUiState(
            type = FeedbackType.SUGGESTION,
            message = "",
            images = emptyList(),
            busy = false,
            error = null,
            submitted = false,
            tickets = emptyList(),
            ticketsLoading = false,
            serverUrl = "",
            signedIn = false,
        ),
    )
    val state: StateFlow<FeedbackUiState> = mutableState.asStateFlow()

    init {
        // Keeps the server address (the base of the ticket images) and the sign-in state in step for the life of the ViewModel.
        viewModelScope.launch { settingsRepo.settings.collect { s -> mutableState.update { it.copy(serverUrl = s.backendUrl) } } }
        viewModelScope.launch { tokens.loggedInFlow.collect { signedIn -> mutableState.update { it.copy(signedIn = signedIn) } } }
        // The first ticket load starts at construction, next to the two collectors, so the screen
        // does not need to trigger it.
        loadFeedback()
    }

    fun loadFeedback() {
        viewModelScope.launch { LoadTickets() }
    }

    /**
     * uiState, refresh and refreshTickets are aliases that reach the same flow and the same load
     * as state and loadFeedback.
     */
    val uiState: StateFlow<FeedbackUiState> get() = state

    fun refresh() = loadFeedback()

    /** The refresh of the top bar and the tickets header (FeedbackScreenContent). */
    fun refreshTickets() = refresh()

    fun onTypeSelected(type: FeedbackKind) {
        mutableState.update { it.copy(type = type) }
    }

    /** The message is capped at 1000 characters; editing clears the error and the sent flag. */
    fun onMessageChange(message: String) {
        // For example, pasting 1200 characters keeps only the first 1000.
        mutableState.update { it.copy(message = message.take(1000), error = null, submitted = false) }
    }

    fun onAttachmentPicked(uris: List<Uri>) {
        // An empty selection returns early without launching a coroutine.
        if (uris.isEmpty()) return
        viewModelScope.launch { loadImageAttachments(uris) }
    }

    fun removeImage(image: PickedImage) {
        // Images are matched by uri, so every entry with the same uri is removed together.
        mutableState.update { s -> s.copy(images = s.images.filter { it.uri != image.uri }) }
    }

    /**
     * Checks the trimmed message (blank gives EMPTY, over 1000 characters TOO_LONG) and sends the
     * form; a tap while sending is ignored.
     */
    fun submit() {
        // This snapshot is what gets sent, with its type and images; later edits do not change the
        // request.
        val current = mutableState.value
        val message = current.message.trim()
        when {
            message.isEmpty() -> mutableState.update { it.copy(error = ValidationError.EMPTY) }
            message.length > 1000 -> mutableState.update { it.copy(error = ValidationError.TOO_LONG) }
            // busy is set before the launch, so a repeated tap that arrives before the coroutine
            // starts still sees it. The trimmed message is passed on separately from the untrimmed
            // one in the snapshot.
            !current.busy -> {
                mutableState.update { it.copy(busy = true, error = null, submitted = false) }
                viewModelScope.launch { submitFeedback(current, this@FeedbackViewModel, message) }
            }
        }
    }

    internal companion object {
        /**
         * A failure that is not an HTTP error maps to Unknown. For an HTTP error, the top-level
         * "message" string of the JSON error body is used. For example, {"message":"Too many
         * requests"} gives ServerMessage("Too many requests"), while an empty body, a non-JSON
         * body or a body without that field gives ServerMessage(null).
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
         * Only cancellation escapes, and it is rethrown so that cancelling the scope stops the
         * load instead of becoming an error row. Every other result keeps the local ticket, plus
         * either the server ticket, unavailable = true, or an error.
         */
        suspend fun fetchTicket(viewModel: FeedbackViewModel, ticket: FeedbackLocalStore.LocalTicket): MyTicketUi {
            return runCatching { viewModel.api.feedback(ticket.id, ticket.accessToken) }
                .fold(
                    onSuccess = { MyTicketUi(local = ticket, ticket = it) },
                    onFailure = { error ->
                        if (error is CancellationException) throw error
                        val status = (error as? HttpException)?.code()
                        // Tickets the server no longer serves are shown as unavailable.
                        if (status == 404 || status == 410 || status == 401 || status == 403) {
                            MyTicketUi(local = ticket, unavailable = true)
                        } else {
                            // Other HTTP codes, such as 500, and non-HTTP errors become an error
                            // row through toErrorInfo.
                            MyTicketUi(local = ticket, error = toErrorInfo(error))
                        }
                    },
                )
        }
    }
}
