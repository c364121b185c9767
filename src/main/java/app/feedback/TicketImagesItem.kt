/*
 * Draws a ticket's attached images as one row of cropped, clipped thumbnails, each loaded by
 * Coil's AsyncImage from a URL that resolveUrl builds from the configured server address and the
 * image's own url.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import coil.compose.AsyncImage
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.FeedbackTicketDto

private class TicketImagesItem(
    private val ticket: FeedbackTicketDto,
    private val config: AdminFeedbackState,
) {
    @Composable
    fun LazyItemScope.Item() {
        // Thumbnails line up along their top edge with Spacing.small between them; the Row itself
        // does not scroll.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.Top,
        ) {
            // Each image gets one AsyncImage, in list order, and a ticket with no images leaves
            // the row empty; ContentScale.Crop fills the square thumbnailSize box and cuts off any
            // overflow.
            ticket.images.forEach { image ->
                AsyncImage(
                    model = resolveUrl(config.serverUrl, image.url),
                    contentDescription = stringResource(R.string.feedback_attach),
                    modifier = Modifier
                        .size(thumbnailSize)
                        .clip(MaterialTheme.shapes.small),
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
