/*
 * Renders a ticket's header as a column with a title row and, below it, the ticket's creation time
 * as relative text. The title row pairs a label taken from the ticket's type with a status chip.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto

/** Header of a ticket: type label with status chip, and the creation time below. */
class TicketSummaryRow(val ticket: FeedbackTicketDto) {
    @Composable
    operator fun invoke(group: ColumnScope) {
        Column(
            modifier = Modifier.padding(Spacing.large),
            verticalArrangement = Arrangement.spacedBy(Spacing.small),
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label's string resource comes from passing the ticket's type, not its
                // status, to statusCodeOf. A weight of 1 gives the title all the width the chip
                // leaves, which pushes the chip to the trailing edge.
                Text(
                    text = stringResource(statusCodeOf(ticket.type)),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1.0f)
                )
                FeedbackStatusChip(ticket.status)
            }
            // The creation time uses the smaller label style and the on-surface-variant colour, so
            // it reads as secondary to the title row.
            Text(
                text = relativeTimestampText(ticket.createdAt),
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
