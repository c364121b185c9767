/*
 * Shows a ticket's message as large body text, padded by Spacing.large, emitted directly into the
 * caller's column.
 */
package app.feedback

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.Spacing
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto

internal class TicketMessageContent(private val ticket: FeedbackTicketDto) {
    @Composable
    fun ColumnScope.Content() {
        // Since Content extends ColumnScope, it can only be called from inside a Column's content.
        Text(
            text = ticket.message,
            modifier = Modifier.padding(Spacing.large),
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
