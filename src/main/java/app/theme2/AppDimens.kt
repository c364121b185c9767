package app.theme2

import androidx.compose.ui.unit.dp

/** Sizes of the feedback attachments: picked images, their remove buttons and ticket thumbnails. */
object AppDimens {
    val imageSize = 72.dp
    val removeButtonSize = 24.dp
    val thumbnailSize = 56.dp
}
