package app.feedback

import android.net.Uri

/** An image picked for a feedback ticket, read and checked, ready to be sent as a multipart part. */
class PickedImage(
    val uri: Uri,
    val bytes: ByteArray,
    val mime: String,
    val fileName: String,
)
