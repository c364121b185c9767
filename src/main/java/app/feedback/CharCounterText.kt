/*
 * Shows a right-aligned count of the reply text's length against a limit of 1000, with both
 * numbers formatted for the current locale and placed into the feedback_char_count string.
 */
package app.feedback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.currentLocale
import app.util.NumberFormatter
import com.dramenia.hooshyarak.R

private class CharCounterText(private val form: AdminFeedbackUiState) {
    @Composable
    fun Content() {
        // The limit is a fixed literal, not read from the state, and the length is String.length,
        // which counts UTF-16 code units.
        Text(
            text = stringResource(
                R.string.feedback_char_count,
                NumberFormatter.format(form.replyText.length, currentLocale()),
                NumberFormatter.format(1000, currentLocale()),
            ),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.End,
        )
    }
}
