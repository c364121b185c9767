/*
 * Lays out the inside of a download button: the label, then, only when the link has a non-blank
 * image URL, an 8dp gap and a 24dp icon loaded asynchronously by Coil. The RowScope receiver
 * matches the content slot of Button.
 */
package app.dispatch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

// Content of a download link button: label and optional icon.
@Composable
internal fun RowScope.UpdateLinkButtonContent(label: String, link: UpdateLink) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label)
        if (link.imageBtnUrl.isNotBlank()) {
            Spacer(Modifier.width(8.dp))
            // No content description is given because the label beside it already names the link.
            // Fit scales the image to fit within 24dp without cropping.
            AsyncImage(
                model = link.imageBtnUrl,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}
