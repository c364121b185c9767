package app.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.children.AuthRepository
import app.children.SessionStore
import app.model2.AppSettings
import app.service.SettingsRepository
import com.dramenia.hooshyarak.remote.ParentApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The admin feedback inbox: an admin signs in with phone and password, pages through the tickets 20
 * at a time by status and type, opens one and replies. A signed-in account that isn't an admin
 * stays at [AdminState.NOT_ADMIN] and loads no tickets.
 */
@HiltViewModel
class AdminFeedbackViewModel @Inject constructor(
    val api: ParentApi,
    val tokens: SessionStore,
    val session: AuthRepository,
    settingsRepository: SettingsRepository,
) : ViewModel() {
    val state = MutableStateFlow(
        AdminFeedbackUiState(
            gate = AdminState.LOADING,
            accessError = null,
            phone = "",
            password = "",
            loginBusy = false,
            loginError = null,
            statusFilter = null,
            typeFilter = null,
            items = emptyList(),
            total = 0,
            loading = false,
            loadingMore = false,
            listError = null,
            detailId = null,
            detail = null,
            detailLoading = false,
            detailError = null,
            replyText = "",
            replyBusy = false,
            replySent = false,
            replyError = null,
            serverUrl = "",
        ),
    )

    init {
        viewModelScope.launch { FeedbackCollector(settingsRepository) }
    }

    /** The screen has come up: find out who is signed in. */
    fun start() = checkAccess()

    fun applySettings(settings: AppSettings) {
        state.update { it.copy(serverUrl = settings.backendUrl) }
    }

    /** Asks the server who is signed in; an admin gets the inbox loaded. */
    fun checkAccess() {
        viewModelScope.launch { LoadAccountState() }
    }

    fun onLoginSuccess() = checkAccess()

    fun onPhoneChange(phone: String) {
        state.update { it.copy(phone = phone, loginError = null) }
    }

    fun onPasswordChange(password: String) {
        state.update { it.copy(password = password, loginError = null) }
    }

    /** The phone is trimmed, the password sent as typed; a tap while signing in is ignored. */
    fun login() {
        val current = state.value
        val phone = current.phone.trim()
        if (phone.isBlank() || current.password.isBlank() || current.loginBusy) return
        state.update { it.copy(loginBusy = true, loginError = null) }
        viewModelScope.launch { saveTokens(this@AdminFeedbackViewModel, phone, current.password) }
    }

    /** The first page again, with the filters as they are now. */
    fun loadAdminData() {
        viewModelScope.launch { loadAdminFeedback(this@AdminFeedbackViewModel) }
    }

    fun reload() = loadAdminData()

    fun retryList() = reload()

    /** The screen is back in front: the first page again. */
    fun loadTickets() = reload()

    fun retryDetail() {
        state.value.detailId?.let(::openTicket)
    }

    fun refresh() = checkAccess()

    fun filterByStatus(status: String?) {
        if (state.value.statusFilter == status) return
        state.update { it.copy(statusFilter = status) }
        reload()
    }

    fun filterByType(type: String?) {
        if (state.value.typeFilter == type) return
        state.update { it.copy(typeFilter = type) }
        reload()
    }

    /** The next 20, only for an admin with no load running and fewer items than the total. */
    fun loadMore() {
        val current = state.value
        if (current.gate != AdminState.ADMIN || current.loading || current.loadingMore || current.items.size >= current.total) return
        viewModelScope.launch { LoadAdminFeedbackPage(current) }
    }

    /** Nothing of an earlier ticket shows while this one loads. */
    fun openTicket(id: String) {
        state.update {
            it.copy(detailId = id, detail = null, detailLoading = true, detailError = null, replyText = "", replyError = null)
        }
        viewModelScope.launch { LoadTicketDetail(id) }
    }

    fun closeDetail() {
        state.update { it.copy(detailId = null, detail = null, detailLoading = false, detailError = null, replyText = "", replyError = null) }
    }

    fun onReplyChange(text: String) {
        state.update { it.copy(replyText = text.take(1000), replyError = null) }
    }

    fun sendReply() {
        val current = state.value
        val id = current.detailId ?: return
        val text = current.replyText.trim()
        if (text.isEmpty() || current.replyBusy) return
        state.update { it.copy(replyBusy = true, replyError = null, replySent = false) }
        viewModelScope.launch { adminReply(this@AdminFeedbackViewModel, id, text) }
    }

    fun consumeReplySent() {
        state.update { it.copy(replySent = false) }
    }
}
