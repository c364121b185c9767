/*
 * Holds one immutable snapshot of the user's feedback screen: the draft with its images,
 * submission progress and errors, and the user's own tickets.
 */
package app.feedback

import com.dramenia.hooshyarak.remote.dto.FeedbackImageDto
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto

/**
 * As a data class it gets copy(), which allows single fields to change.
 */
data class FeedbackUiState(
    val type: FeedbackKind,
    val message: String,
    val images: List<PickedImage>,
    val busy: Boolean,
    val error: FeedbackError?,
    val submitted: Boolean,
    val tickets: List<MyTicketUi>,
    val ticketsLoading: Boolean,
    val serverUrl: String,
    val signedIn: Boolean,
)
