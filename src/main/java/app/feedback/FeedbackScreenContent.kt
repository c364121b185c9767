/*
 * Supplies a refresh button that calls FeedbackViewModel.refreshTickets, in two extension forms.
 * One is placed in a row and chosen by kind, and the other heads a lazy-list item as a ticket
 * section header with the button as its trailing action.
 */
package app.feedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.SettingsComponents.sectionHeader as SectionHeader
import com.dramenia.hooshyarak.R

@Composable internal fun RowScope.FeedbackScreenContent(kind: Int, viewModel: FeedbackViewModel) {
  // Kinds 0 and 1 both yield the same refresh button, and any other value renders nothing.
  if (kind == 0) IconButton(onClick = viewModel::refreshTickets) { FeedbackRefreshIcon() }
  else if (kind == 1) IconButton(onClick = viewModel::refreshTickets) { FeedbackRefreshIcon() }
}

@Composable internal fun LazyItemScope.FeedbackScreenContent(viewModel: FeedbackViewModel) {
  SectionHeader(
    title = stringResource(R.string.feedback_tickets),
    subtitle = stringResource(R.string.feedback_last_day_tickets),
  ) {
    IconButton(onClick = viewModel::refreshTickets) { FeedbackRefreshIcon() }
  }
}
