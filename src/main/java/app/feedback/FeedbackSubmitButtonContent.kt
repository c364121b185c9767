/*
 * Draws the inner content of the feedback submit button from a Compose State: a small onPrimary
 * spinner while busy, otherwise the localized submit label.
 */
package app.feedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dramenia.hooshyarak.R
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal class FeedbackSubmitButtonContent(
    private val state: State<FeedbackUiState>,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Reading state.value here subscribes this composable to the state, so a change in busy
        // swaps the spinner and the label without building a new instance.
        if (state.value.busy) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp,
            )
        } else {
            Text(stringResource(R.string.feedback_submit))
        }
    }
}
