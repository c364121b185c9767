/*
 * Shows a character counter for the feedback message. The message is read from a Compose State, so
 * the text recomposes whenever that state's value changes.
 */
package app.feedback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dramenia.hooshyarak.R
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.currentLocale
import app.util.NumberFormatter

internal class FeedbackCounterText(
    private val state: State<FeedbackUiState>,
) {
    // Shows the current message length next to the maximum of 1000, formatted for the locale
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(
                R.string.feedback_counter,
                NumberFormatter.format(state.value.message.length, currentLocale()),
                NumberFormatter.format(1000, currentLocale()),
            ),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.End,
        )
    }
}
