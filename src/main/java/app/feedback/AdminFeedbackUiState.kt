/*
 * Holds one immutable snapshot of an admin feedback screen, covering the access gate, login form,
 * list filters and items, one selected ticket's detail, and a reply being composed.
 */
package app.feedback

import com.dramenia.hooshyarak.remote.dto.AdminFeedbackItemDto
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto

/**
 * Login, list, detail and reply each carry their own busy flag and their own nullable
 * FeedbackError.
 */
data class AdminFeedbackUiState(
    val gate: AdminState,
    val accessError: FeedbackError?,
    val phone: String,
    val password: String,
    val loginBusy: Boolean,
    val loginError: FeedbackError?,
    val statusFilter: String?,
    val typeFilter: String?,
    val items: List<AdminFeedbackItemDto>,
    val total: Int,
    val loading: Boolean,
    val loadingMore: Boolean,
    val listError: FeedbackError?,
    val detailId: String?,
    val detail: FeedbackTicketDto?,
    val detailLoading: Boolean,
    val detailError: FeedbackError?,
    val replyText: String,
    val replyBusy: Boolean,
    val replySent: Boolean,
    val replyError: FeedbackError?,
    val serverUrl: String,
)
