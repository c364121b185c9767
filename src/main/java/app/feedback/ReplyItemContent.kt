/*
 * Renders one reply as a padded column with the reply body above a small, muted timestamp built by
 * shortTimestampText from its creation time.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.Spacing
import com.dramenia.hooshyarak.remote.dto.FeedbackReplyDto

private class ReplyItemContent(private val reply: FeedbackReplyDto) {
    @Composable
    fun ColumnScope.Content() {
        // spacedBy puts Spacing.extraSmall only between the two texts, not before the first or
        // after the last.
        Column(
            modifier = Modifier.padding(Spacing.large),
            verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = reply.body,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The onSurfaceVariant colour and labelSmall style make the timestamp read as
            // secondary to the body above it.
            Text(
                text = shortTimestampText(reply.createdAt),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
