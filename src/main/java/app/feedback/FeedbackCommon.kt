package app.feedback

import android.text.format.DateUtils
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.core.DateFormatter
import app.util2.resolveRequestUrl
import app.remote.ParentSerialization as JsonCodec
import app.theme2.AppColors
import app.theme2.Spacing
import java.net.HttpURLConnection
import java.time.Instant
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.HttpException

// region --- shared -------------------------------------------------------------

/** Colored feedback status pill. */
@Composable
internal fun FeedbackStatusChip(status: String?, modifier: Modifier = Modifier) {
    val scheme = MaterialTheme.colorScheme
    val semantic = AppColors.LocalSemanticColors.current
    // Status is matched case-insensitively, and null or unrecognised values get the same colors as
    // CLOSED.
    val (container, content) = when (status?.uppercase()) {
        "OPEN" -> semantic.infoContainer to semantic.onInfoContainer
        "ANSWERED" -> semantic.successContainer to semantic.onSuccessContainer
        "CLOSED" -> scheme.surfaceContainerHigh to scheme.onSurfaceVariant
        else -> scheme.surfaceContainerHigh to scheme.onSurfaceVariant
    }

    Surface(
        modifier = modifier,
        shape = MaterialTheme.shapes.small,
        color = container,
        contentColor = content
    ) {
        Text(
            text = stringResource(statusStringRes(status)),
            style = MaterialTheme.typography.labelSmall,
            modifier = Modifier.padding(horizontal = Spacing.small, vertical = 3.dp),
        )
    }
}

/**
 * Keep these cases in step with the chip colors. Unrecognised values get the "unknown" label even
 * though they use CLOSED styling.
 */
internal fun statusStringRes(status: String?): Int = when (status?.uppercase()) {
    "OPEN" -> R.string.feedback_status_open
    "ANSWERED" -> R.string.feedback_status_answered
    "CLOSED" -> R.string.feedback_status_closed
    else -> R.string.feedback_status_unknown
}

// endregion

// region --- pure helpers -------------------------------------------------------

/** Returns the [FeedbackKind.code] for a kind key (case-insensitive), falling back to [FeedbackKind.OTHER]. */
internal fun statusCodeOf(status: String?): Int {
    // Kind keys are matched ignoring case. A null or unknown value finds no match and yields the
    // OTHER code.
    val kind = FeedbackKind.entries.find { it.key.equals(status, ignoreCase = true) }
    return (kind ?: FeedbackKind.OTHER).code
}

/** Resolves a user-visible feedback failure from a thrown error. */
internal fun Throwable.toFeedbackError(): FeedbackError = when (this) {
    is HttpException -> {
        // A 401 response becomes NetworkError and its body is never read.
        if (code() == HttpURLConnection.HTTP_UNAUTHORIZED) FeedbackError.NetworkError
        else {
            // Reading the error body can throw. Any failure leaves body null, so mapping never
            // throws.
            val body = runCatching { response()?.errorBody()?.string() }.getOrNull()
            val message = body?.let {
                runCatching {
                    // Only a JSON object with a primitive "message" gives text. For example,
                    // {"message":"Too long"} gives "Too long", while plain "Bad Gateway" fails to
                    // parse and the raw body is used.
                    JsonCodec.json.parseToJsonElement(it).jsonObject["message"]?.jsonPrimitive?.content
                }.getOrNull()
            }
            // With no body at all, the message is null and asText falls back to the generic
            // send-failed text.
            FeedbackError.ServerMessage(message ?: body)
        }
    }
    else -> FeedbackError.UnknownError
}

/** Maps a [FeedbackError] to a localized, user-facing one-liner. */
@Composable
internal fun FeedbackError.asText(): String = when (this) {
    is ServerMessage -> message ?: stringResource(R.string.feedback_error_send_failed)
    is ImageUnsupported -> stringResource(R.string.feedback_error_image_unsupported, name)
    is ImageTooLarge -> stringResource(R.string.feedback_error_image_too_large, name)
    FeedbackError.NotFoundError -> stringResource(R.string.feedback_error_not_found)
    FeedbackError.ServerError -> stringResource(R.string.feedback_error_server)
    FeedbackError.InvalidInputError -> stringResource(R.string.feedback_error_invalid_input)
    FeedbackError.NetworkError -> stringResource(R.string.feedback_error_network)
    FeedbackError.UnknownError -> stringResource(R.string.feedback_error_unknown)
    FeedbackError.ImageLimit -> stringResource(R.string.feedback_error_image_limit)
    ValidationError.EMPTY -> stringResource(R.string.feedback_error_message_empty)
    ValidationError.TOO_LONG -> stringResource(R.string.feedback_error_message_too_long)
}
/**
 * Makes a possibly-relative URL absolute: a full `http(s)` URL passes through; a
 * relative path is resolved against [baseUrl]. Blank input and unparseable paths give null.
 *
 * The path is first parsed under a placeholder origin so it can be handled as an [okhttp3.HttpUrl].
 */
internal fun resolveUrl(baseUrl: String, route: String?): String? {
    if (route.isNullOrBlank()) return null
    // An absolute http(s) URL is returned untouched, and the scheme is checked ignoring case.
    if (route.startsWith("http://", ignoreCase = true) || route.startsWith("https://", ignoreCase = true)) return route
    return runCatching {
        val placeholder = "http://localhost/" + route.trimStart('/')
        resolveRequestUrl(placeholder.toHttpUrl(), baseUrl).toString()
    }.getOrNull()
}

/** Converts an ISO-8601 timestamp to epoch milliseconds, or null when missing or unparseable. */
private fun isoToEpoch(iso: String?): Long? =
    iso?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }

/**
 * Compact relative stamp (just now, minutes ago, hours ago), falling back to a formatted
 * date for anything a day or older.
 */
@Composable
internal fun relativeTimestampText(iso: String?): String {
    val ms = isoToEpoch(iso) ?: return ""
    // A timestamp in the future gives a negative value, which lands in the "just now" branch.
    val forward = System.currentTimeMillis() - ms
    return when {
        forward < DateUtils.MINUTE_IN_MILLIS -> stringResource(R.string.feedback_time_just_now)
        // Integer division rounds down, so 119 seconds shows 1 minute and 59m59s shows 59.
        forward < DateUtils.HOUR_IN_MILLIS -> stringResource(
            R.string.feedback_time_minutes_ago,
            (forward / DateUtils.MINUTE_IN_MILLIS).toInt()
        )

        forward < DateUtils.DAY_IN_MILLIS -> stringResource(
            R.string.feedback_time_hours_ago,
            (forward / DateUtils.HOUR_IN_MILLIS).toInt()
        )

        else -> DateFormatter.format(ms)
    }
}

/** A formatted calendar stamp for a message/thread, or an empty string when missing or unparseable. */
@Composable
internal fun shortTimestampText(iso: String?): String =
    isoToEpoch(iso)?.let { DateFormatter.format(it) }.orEmpty()
// endregion
