/*
 * Renders the user's feedback tickets as a scrollable list that fills the screen and rises above
 * the keyboard, with one MyTicketCard per entry in the current value of items. Each card gets the
 * image base URL from uiState, and its reply and delete taps are passed on to showReplyDialog and
 * confirmDelete on actions.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.theme2.Spacing
import androidx.activity.compose.ManagedActivityResultLauncher as BlockDelegate

@Composable
fun FeedbackScreenContent2(
    items: State<List<MyTicketUi>>,
    uiState: AdminFeedbackViewModel,
    actions: BlockDelegate,
    values: PaddingValues,
) {
    // The scaffold padding is not applied; the list uses its own content padding.
    LazyColumn(
        modifier = androidx.compose.ui.Modifier
            .fillMaxSize()
            .imePadding(),
        contentPadding = PaddingValues(Spacing.screenPadding),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
    ) {
        // Tickets with a server copy are keyed by server id, others by "local-" plus the local id,
        // so the two kinds cannot clash; LazyColumn rejects duplicate keys.
        items(
            items = items.value,
            key = { ticket ->
                ticket.server?.id ?: "local-${ticket.local.id}"
            },
        ) { ticket ->
            MyTicketCard(
                ticket = ticket,
                onReply = { actions.showReplyDialog(it) },
                baseUrl = uiState.imageBaseUrl,
                onDelete = { actions.confirmDelete(it) },
            )
        }
    }
}
