/*
 * Draws the body of one feedback ticket card from an optional server ticket and its local UI
 * state. The header row shows the ticket type and, once a server copy exists, its status chip,
 * followed by a creation time taken from the server or the local record. One of three branches
 * then fills the rest: an unavailable notice, a loading or unknown placeholder when there is no
 * server copy, or the full message with image thumbnails and replies. In the first two branches
 * onReply is bound to a button labelled with the submit title.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.theme2.AppDimens
import app.theme2.Spacing
import app.ui.compose.currentLocale
import coil.compose.AsyncImage
import app.util.NumberFormatter
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto

@Composable
fun TicketCardContent(
    ticket: FeedbackTicketDto?,
    ticketState: MyTicketUi,
    onReply: () -> Unit,
    imageBaseUrl: String?,
) {
    Column(
        modifier = Modifier.padding(Spacing.large),
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The type comes from the server ticket when there is one, otherwise from the local
            // record, and statusCodeOf maps it to a string resource id.
            val typeLabel = stringResource(statusCodeOf(ticket?.type ?: ticketState.local.type))
            // weight(1f) lets the label take the spare width, which pushes the status chip to the
            // row's end.
            Text(
                text = typeLabel,
                style = MaterialTheme.typography.titleSmall,
                modifier = Modifier.weight(1f),
            )
            if (ticket != null) {
                FeedbackStatusChip(status = ticket.status)
            }
        }

        // When a server ticket has a non-null createdAt that value is used even if blank, and a
        // blank value hides the line instead of falling back to the local time; the local time is
        // used only when it is not blank.
        val timestamp = ticket?.createdAt ?: ticketState.local.createdAt.takeIf { !it.isNullOrBlank() }
        if (!timestamp.isNullOrBlank()) {
            Text(
                text = relativeTimestampText(timestamp),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }

        when {
            // This case is checked first, so an unavailable ticket shows this notice even if a
            // server copy has loaded.
            ticketState.unavailable -> {
                Text(
                    text = stringResource(id = R.string.feedback_unavailable_body),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                TextButton(onClick = onReply) {
                    Text(text = stringResource(id = R.string.feedback_submit_title))
                }
            }

            // While loading, only the loading text appears; once loading ends with still no server
            // ticket, the unknown-state text and a submit button appear.
            ticket == null -> {
                val loadingText = if (ticketState.loading) {
                    stringResource(id = R.string.feedback_loading)
                } else {
                    stringResource(id = R.string.feedback_unknown_state)
                }
                Text(
                    text = loadingText,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                if (!ticketState.loading) {
                    TextButton(onClick = onReply) {
                        Text(text = stringResource(id = R.string.feedback_submit_title))
                    }
                }
            }

            else -> {
                // Long messages are cut at four lines with an ellipsis.
                Text(
                    text = ticket.message,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 4,
                    overflow = TextOverflow.Ellipsis,
                )

                if (ticket.images.isNotEmpty()) {
                    // The count covers every image, while the row below shows at most three, so a
                    // ticket with 5 images reads 5 but shows 3 thumbnails. The number is formatted
                    // for the current locale.
                    val imagesLabel = stringResource(
                        id = R.string.feedback_images_summary,
                        NumberFormatter.format(ticket.images.size, currentLocale()),
                    )
                    Text(
                        text = imagesLabel,
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                        verticalAlignment = Alignment.Top,
                    ) {
                        ticket.images.take(3).forEach { image ->
                            val resolved = resolveUrl(imageBaseUrl.orEmpty(), image.url)
                            AsyncImage(
                                model = resolved,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(AppDimens.thumbnailSize)
                                    .clip(MaterialTheme.shapes.small),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }

                // With no replies a placeholder line is shown instead of the replies heading.
                if (ticket.replies.isEmpty()) {
                    Text(
                        text = stringResource(id = R.string.feedback_replies_empty),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.feedback_replies_title),
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // Every reply is listed in the order the list holds, with no cap, each as its
                    // body over a short timestamp.
                    ticket.replies.forEach { reply ->
                        Column(
                            verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
                        ) {
                            Text(
                                text = reply.body,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            Text(
                                text = shortTimestampText(reply.createdAt),
                                style = MaterialTheme.typography.labelSmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
        }
    }
}
