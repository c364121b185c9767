/*
 * Renders the full-width load-more button at the foot of a lazy list of inbox items. It is driven
 * by the loadingMore flag of AdminFeedbackUiState and hands taps to the caller's onClick.
 */
package app.feedback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dramenia.hooshyarak.R

@Composable private fun LazyItemScope.AdminInboxItemButton(state: AdminFeedbackUiState, onClick: () -> Unit) {
  OutlinedButton(
    onClick = onClick,
    modifier = Modifier.fillMaxWidth(),
    enabled = !state.loadingMore,
  ) {
    // While loadingMore is true, the button is disabled and a small spinner replaces the label, so
    // a load already in progress cannot be started again.
    if (state.loadingMore) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
    else Text(stringResource(R.string.admin_inbox_load_more))
  }
}
