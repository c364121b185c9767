/*
 * Builds the feedback screen's scaffold parts as callable objects. FeedbackContentLambda lays out
 * the body as one lazy list from the ui state it reads on each composition. FeedbackActionsLambda
 * fills the top bar's actions row. FeedbackRefreshIcon draws the icon through a shared lambda
 * instance. The view model is handed down to each child, which calls back into it.
 */
package app.feedback

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.theme2.Spacing
import app.ui.compose.SettingsComponents.settingsGroup

/** The feedback screen's body: the form, then the user's own tickets with their replies. */
class FeedbackContentLambda(
    private val uiState: State<FeedbackUiState>,
    private val attachmentLauncher: ManagedActivityResultLauncher<String, List<@JvmSuppressWildcards Uri>>,
    private val viewModel: FeedbackViewModel,
) {
    /**
     * The function reads uiState.value during composition, so any new state recomposes the whole
     * list.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The scaffold's padding is applied before the keyboard inset, so both add up and the form
        // stays above the keyboard.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding).imePadding(),
            contentPadding = PaddingValues(Spacing.large),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            // The form group is always the first item, even when there are no tickets.
            item { settingsGroup { with(FeedbackScreenGroup(uiState, attachmentLauncher, viewModel)) { invoke() } } }
            // The header item is added only when at least one ticket exists. With no tickets, the
            // list holds only the form.
            if (uiState.value.tickets.isNotEmpty()) {
                item { FeedbackScreenContent(viewModel) }
            }
            // Each card is keyed by its stored ticket's id, so it keeps its place and state when a
            // fetch finishes. LazyColumn requires these keys to be unique.
            items(uiState.value.tickets, key = { it.local.id }) { ticket ->
                MyTicketCard(ticket, uiState.value.serverUrl, viewModel::refresh)
            }
        }
    }
}

/** The top bar's action (FeedbackScreenContent's kind): fetch the tickets and their replies again. */
class FeedbackActionsLambda(private val viewModel: FeedbackViewModel, private val kind: Int) {
    @Composable
    operator fun invoke() = Row { FeedbackScreenContent(kind, viewModel) }
}

/** The refresh icon that FeedbackScreenContent's buttons hold: the body of FeedbackRefreshIconLambda. */
@Composable
internal fun FeedbackRefreshIcon() {
    // The current composer and 0 as the changed flags are what the singleton's invoke expects.
    FeedbackRefreshIconLambda.INSTANCE.invoke(currentComposer, 0)
}
