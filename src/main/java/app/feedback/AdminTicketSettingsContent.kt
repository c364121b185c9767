/*
 * Renders an admin reply form inside a settings column: a multi-line text field bound to
 * state.replyText, an optional error banner and a full-width send button. The class keeps no state
 * of its own: every recomposition reads the AdminFeedbackUiState it was built with, typing goes
 * out through onTextChange and presses through onSend, so the owner must pass a new state for any
 * change to show. While replyBusy is true, the field and button are disabled and the button shows
 * a spinner in place of its icon and label.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.Dimens
import app.theme2.Spacing
import app.ui.compose.BannerStatus
import app.ui.compose.StatusBanner
import com.dramenia.hooshyarak.R

internal class AdminTicketSettingsContent(
    private val state: AdminFeedbackUiState,
    private val onTextChange: (String) -> Unit,
    private val onSend: () -> Unit,
) : SettingsContent {
    @Composable
    override fun invoke(scope: ColumnScope) {
        with(scope) {
            Column(
                modifier = Modifier.padding(Spacing.large),
                verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                horizontalAlignment = Alignment.Start,
            ) {
                // Grows from 3 to 6 visible lines, then scrolls; it is disabled while busy so the
                // text cannot change under a send that is still running.
                OutlinedTextField(
                    value = state.replyText,
                    onValueChange = onTextChange,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.replyBusy,
                    placeholder = AdminLoginSlots.replyPlaceholder,
                    supportingText = RegisterDeviceContinuation(state),
                    maxLines = 6,
                    minLines = 3,
                )
                // The banner appears only while replyError is non-null; nothing here clears it, so
                // hiding it again is up to whoever owns the state.
                state.replyError?.let {
                    StatusBanner(
                        title = stringResource(R.string.feedback_error_description),
                        message = it.asText(),
                        status = BannerStatus.Error,
                    )
                }
                // Both checks must pass, so onSend is never fired from this button during a send
                // or for whitespace-only text; for example "   " keeps the button disabled.
                val canSend = !state.replyBusy && state.replyText.isNotBlank()
                Button(
                    onClick = onSend,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = canSend,
                ) {
                    // The spinner is tinted onPrimary so it stays visible on the button's
                    // primary-coloured container.
                    if (state.replyBusy) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = MaterialTheme.colorScheme.onPrimary,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null, modifier = Modifier.size(Dimens.iconSmall))
                        Spacer(Modifier.width(Spacing.small))
                        Text(stringResource(R.string.action_send))
                    }
                }
            }
        }
    }
}
