/*
 * Extends FeedbackViewModel by turning picked content URIs into PickedImage attachments and
 * merging them into its mutableState. Each URI goes through MIME detection, byte reading and a
 * size check on the IO dispatcher, which yields either an image or an error, never both. The loop
 * keeps every success and only the first error. State is written once at the end, so the image
 * list and the error change together.
 */
package app.feedback

import android.net.Uri
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Loads picked images as attachments: at most 3 in total, JPEG/PNG/WebP, at most 5 MB each. Reads run on the IO
 * dispatcher. Unsupported, oversized or over-limit picks set one error, the first one found.
 */
internal suspend fun FeedbackViewModel.loadImageAttachments(uris: List<Uri>) {
    // With 2 images already held this gives 1 slot; with 3 it is 0 and no URI is opened at all.
    val remainingSlots = 3 - mutableState.value.images.size
    if (remainingSlots <= 0) {
        mutableState.update { it.copy(error = FeedbackError.ImageLimit) }
        return
    }

    var error: FeedbackError? = null
    val picked = buildList {
        for (uri in uris) {
            // size counts only added images, so rejected picks use no slot; with 1 slot and 3
            // valid URIs, the second one sets ImageLimit and the third is never read.
            if (size >= remainingSlots) {
                error = error ?: FeedbackError.ImageLimit
                break
            }
            val loaded = withContext(Dispatchers.IO) {
                // Used only in error messages and for the extension fallback; a missing or blank
                // segment becomes "image".
                val displayName = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotBlank() } ?: "image"
                val normalizedType = context.contentResolver.getType(uri)
                    ?.lowercase(Locale.ROOT)
                    ?.substringBefore(';')
                    ?.trim()
                // Prefer the resolver's MIME type, otherwise fall back to the file extension
                val mime = when (normalizedType) {
                    "image/jpeg", "image/jpg", "image/pjpeg" -> "image/jpeg"
                    "image/png" -> "image/png"
                    "image/webp" -> "image/webp"
                    else -> when (displayName.substringAfterLast('.', "").lowercase(Locale.ROOT)) {
                        "jpg", "jpeg" -> "image/jpeg"
                        "png" -> "image/png"
                        "webp" -> "image/webp"
                        else -> null
                    }
                }
                if (mime == null) {
                    null to FeedbackError.ImageUnsupported(displayName)
                } else {
                    // A thrown exception or a null stream both end as null here and are reported
                    // as ImageUnsupported instead of propagating.
                    val bytes = runCatching {
                        context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                    }.getOrNull()
                    when {
                        bytes == null -> null to FeedbackError.ImageUnsupported(displayName)
                        // 5242880 is 5 × 1024 × 1024; a file of exactly that many bytes is
                        // accepted.
                        bytes.size > 5242880 ->
                            null to FeedbackError.ImageTooLarge(displayName)
                        else -> {
                            val timestamp = System.currentTimeMillis()
                            val extension = when (mime) {
                                "image/png" -> "png"
                                "image/webp" -> "webp"
                                else -> "jpg"
                            }
                            PickedImage(uri, bytes, mime, "feedback_$timestamp.$extension") to null
                        }
                    }
                }
            }
            loaded.first?.let(::add)
            loaded.second?.let { error = error ?: it }
        }
    }
    // New picks go before earlier ones, and error is written even when null, so a fully successful
    // pick clears an earlier error.
    mutableState.update { it.copy(images = picked + it.images, error = error) }
}
