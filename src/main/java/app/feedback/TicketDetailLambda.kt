/*
 * Defines two composable function objects that draw screen bodies from their constructor values.
 * TicketDetailLambda picks error, loading or content for an admin ticket. FamilyChildActionsLambda
 * draws a child's device row and wires its open, refresh and remove callbacks.
 */
package app.feedback

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.compose.ErrorState
import app.ui.compose.LoadingState
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.parent.remote.ChildDeviceRow
import ui.parent.remote.ChildWithDeviceUi
import ui.parent.remote.ParentViewModel

/** Scaffold body of the admin ticket detail: error, loading indicator or the ticket itself. */
class TicketDetailLambda(
    val error: FeedbackRepository.FeedbackError?,
    val ticket: FeedbackTicketDto?,
    val onBack: () -> Unit,
    val state: AdminFeedbackUiState,
    val onSelect: (String) -> Unit,
    val onDelete: () -> Unit
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        when {
            // The error is shown only while no ticket is loaded; once a ticket exists, any error
            // is ignored and the ticket stays on screen.
            error != null && ticket == null -> ErrorState(feedbackErrorText(error), null, null, onBack)
            ticket == null -> LoadingState()
            else -> AdminTicketDetailContent(ticket, state, onSelect, onDelete)
        }
    }
}

/** Settings group content of the family home screen showing one child's device row. */
class FamilyChildActionsLambda(
    val child: ChildWithDeviceUi,
    val onOpenChild: (ChildWithDeviceUi) -> Unit,
    val scope: CoroutineScope,
    val viewModel: ParentViewModel,
    val onActionDone: () -> Unit,
    val childToRemove: MutableState<ChildWithDeviceUi?>
) {
    @Composable
    operator fun invoke(group: ColumnScope) {
        ChildDeviceRow(
            child,
            { onOpenChild(child) },
            {
                // The refresh is launched without being awaited, so onActionDone runs at once,
                // before refreshChild finishes.
                scope.launch { viewModel.refreshChild(child) }
                onActionDone()
            },
            { childToRemove.value = child }
        )
    }
}
