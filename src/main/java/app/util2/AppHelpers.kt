/*
 * Top-level helpers that share no state and can be called in any order. They normalise and join
 * HTTP URLs with OkHttp, and convert rule models to and from the sync payload. They also do small
 * string tasks: letter detection, delimiter scanning, parenthesised matching, duration formatting
 * and protocol lookup. Compose helpers read screen size and pick localized billing text. The rule
 * converters run in opposite directions, but profileId and updatedAt are not carried over, so a
 * round trip sets both to 0.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.NetworkRequest
import android.os.Build
import android.util.Log
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.dramenia.hooshyarak.core.backup.BackupAppRule
import com.dramenia.hooshyarak.core.backup.BackupGlobalRules
import com.dramenia.hooshyarak.core.backup.BackupWindow
import com.dramenia.hooshyarak.domain.model.CategoryPolicy
import com.dramenia.hooshyarak.sync.dto.RulePayload
import java.io.IOException
import java.lang.ref.WeakReference
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.Executor
import app.mode.ParentMode
import navhost.NavItem
import navhost.ParentBottomBar
import androidx.navigation.compose.NavHost
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Protocol
import app.model2.AppCategory
import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.RuleEntry
import app.model2.RuleMode

const val ZERO_FIRST: Int = 0

internal fun parseUrlPath(raw: String): String? {
    val trimmed = raw.trim()
    if (trimmed.isEmpty()) return null
    val hasScheme = trimmed.startsWith("http://", ignoreCase = true) ||
        trimmed.startsWith("https://", ignoreCase = true)
    if (!hasScheme) return null
    val url = runCatching { trimmed.toHttpUrl() }.getOrNull() ?: return null
    return url.toString().trimEnd('/')
}


internal fun resolveRequestUrl(
    requestUrl: HttpUrl,
    baseUrl: String
): HttpUrl {
    val baseUrl1 = baseUrl.toHttpUrl()
    val newPathSegments = (baseUrl1.encodedPath.trimEnd('/') +
        "/" + requestUrl.encodedPath.trimStart('/'))
    val result = baseUrl1.newBuilder()
    result.encodedPath(newPathSegments)
    result.query(requestUrl.query)
    return result.build()
}

internal fun singletonSet(obj: Any?) = Collections.singleton(obj)

/**
 * Unknown tiers and a null tier return null, so callers must handle a missing badge.
 */
internal fun tierBadgeRes(tier: String?): Int? = when (tier) {
    "gold" -> 2131624152
    "silver" -> 2131624154
    "platinum" -> 2131624153
    else -> null
}

/**
 * Returns null when the payload or its globalRules is absent. profileId is fixed at 0L, and a
 * missing categoryPolicy becomes a default CategoryPolicy().
 */
internal fun toGlobalRules(payload: RulePayload?): GlobalRules? =
    payload?.globalRules?.let { gr ->
        GlobalRules(
            profileId = 0L,
            totalDailyLimitMinutes = gr.totalDailyLimitMinutes,
            bedtimeStartMinute = gr.bedtimeStartMinute,
            bedtimeEndMinute = gr.bedtimeEndMinute,
            breakEveryMinutes = gr.breakEveryMinutes,
            breakDurationMinutes = gr.breakDurationMinutes,
            breakRemindersEnabled = gr.breakRemindersEnabled,
            warningsEnabled = gr.warningsEnabled,
            categoryPolicy = gr.categoryPolicy ?: CategoryPolicy()
        )
    }

/**
 * Enums are written by name so that toAppRules can read them back with valueOf. A null global
 * gives a payload whose globalRules is null.
 */
internal fun toRulePayload(rules: List<AppRule>, global: GlobalRules?): RulePayload {
    val backupRules: List<BackupAppRule> = rules.map { rule ->
        val backupWindows: List<BackupWindow> = rule.windows.map { window ->
            BackupWindow(
                dayOfWeek = window.dayOfWeek,
                startMinuteOfDay = window.startMinuteOfDay,
                endMinuteOfDay = window.endMinuteOfDay
            )
        }
        BackupAppRule(
            packageName = rule.packageName,
            mode = rule.mode.name,
            dailyLimitMinutes = rule.dailyLimitMinutes,
            windows = backupWindows,
            category = rule.category.name
        )
    }
    val backupGlobal: BackupGlobalRules? = global?.let { gr ->
        BackupGlobalRules(
            totalDailyLimitMinutes = gr.totalDailyLimitMinutes,
            bedtimeStartMinute = gr.bedtimeStartMinute,
            bedtimeEndMinute = gr.bedtimeEndMinute,
            breakEveryMinutes = gr.breakEveryMinutes,
            breakDurationMinutes = gr.breakDurationMinutes,
            breakRemindersEnabled = gr.breakRemindersEnabled,
            warningsEnabled = gr.warningsEnabled,
            categoryPolicy = gr.categoryPolicy
        )
    }
    return RulePayload(
        rules = backupRules,
        globalRules = backupGlobal
    )
}

/**
 * A mode string that RuleMode does not recognise falls back to BLOCKED instead of failing the
 * whole list. A null payload or null rules give an empty list.
 */
internal fun toAppRules(
    childId: String,
    payload: RulePayload?
): List<AppRule> = (payload?.rules.orEmpty()).map { rule ->
    AppRule(
        profileId = 0L,
        packageName = rule.packageName,
        mode = runCatching { RuleMode.valueOf(rule.mode) }.getOrElse { RuleMode.BLOCKED },
        dailyLimitMinutes = rule.dailyLimitMinutes,
        windows = buildList {
            rule.windows.forEach { window ->
                add(
                    RuleEntry(
                    dayOfWeek = window.dayOfWeek,
                    startMinuteOfDay = window.startMinuteOfDay,
                    endMinuteOfDay = window.endMinuteOfDay
                    )
                )
            }
        },
        updatedAt = 0L,
        category = AppCategory.fromString(rule.category)
    )
}




internal fun String.containsLetter(): Boolean {
    for (i in indices) {
        val char = get(i)
        // Any non-ASCII character counts, so "12-3" is false while a string with one accented or
        // non-Latin character is true. The empty string is false.
        if (char.code >= 128 || Character.isLetter(char)) {
            return true
        }
    }
    return false
}


@Composable
internal fun billingCopy(copy: Map<String, String>, key: String, fallbackRes: Int): String {
    val language = Locale.getDefault().language
    // Looks up "language:key" first, for example "en:title". Only for "fa" does it fall back to
    // the bare key. A blank or missing entry uses the string resource.
    val localized = copy["$language:$key"] ?: if (language == "fa") copy[key] else null
    return localized?.takeIf { it.isNotBlank() } ?: stringResource(fallbackRes)
}


internal fun requireNonNullSet(clazz: Class<*>, obj: Any?) {
    if (obj == null) {
        throw IllegalStateException(clazz.canonicalName + " must be set")
    }
}

internal fun <T> checkNotNullReturn(result: T) {
    if (result == null) {
        throw NullPointerException(
            "Cannot return null from a non-@Nullable @Provides method"
        )
    }
}

/**
 * Identical references, including two nulls, compare equal. Null sorts before any value, so (null,
 * x) gives -1.
 */
internal fun compareNullable(left: Comparable<Any>?, right: Comparable<Any>?): Int = when {
    left === right -> 0
    left == null -> -1
    right == null -> 1
    else -> left.compareTo(right)
}




/**
 * Digits, ASCII letters, ':', control characters other than tab, and characters from DEL upward
 * are value characters. When isDelimiter is true it returns the first other character; when false,
 * the first value character. It returns endIndex when none is found. For example, "12:30 PM"
 * scanned from 0 with true gives 5.
 */
internal fun indexOfDelimiter(input: String, startIndex: Int, endIndex: Int, isDelimiter: Boolean): Int {
    for (index in startIndex until endIndex) {
        val char = input[index]
        val hasValue = (char < ' ' && char != '\t') || (char >= '\u007f') ||
            (char in '0'..'9') || (char in 'a'..'z') || (char in 'A'..'Z') || (char == ':')
        if (hasValue == !isDelimiter) {
            return index
        }
    }
    return endIndex
}

/**
 * Apart from an exact match, current must be one parenthesised group that spans the whole string.
 * Its trimmed inside must equal newValue, so "( abc )" matches "abc".
 */
internal fun matchesQuotedValue(current: String, newValue: String): Boolean {
    if (current == newValue) return true
    if (current.isEmpty()) return false
    var depth = 0
    current.forEachIndexed { index, char ->
        if (index == 0 && char != '(') return false
        if (char == '(') depth++
        if (char == ')') {
            depth -= 1
            // The outer group closing before the end, as in "(a)(b)", rejects the match. The
            // returns inside forEachIndexed leave the whole function.
            if (depth == 0 && index != current.lastIndex) return false
        }
    }
    return depth == 0 && current.substring(1, current.lastIndex).trim() == newValue
}

// Rounds to the nearest unit and pads the result to six characters.
internal fun formatDuration(nanos: Long): String {
    // Integer division truncates toward zero, so positive values add half a unit and negative
    // values subtract it, which rounds away from zero. The limits sit at 999_500 so that a value
    // which would round to 1000 moves up a unit: 999_499 ns gives "999 µs", and 999_500 ns gives
    // "1 ms".
    val s: String
    if (nanos <= -999_500_000L) {
        s = ((nanos - 500_000_000) / 1_000_000_000).toString() + " s "
    } else if (nanos <= -999_500L) {
        s = ((nanos - 500_000) / 1_000_000).toString() + " ms"
    } else if (nanos <= 0L) {
        s = ((nanos - 500) / 1_000).toString() + " \u00b5s"
    } else if (nanos < 999_500L) {
        s = ((nanos + 500) / 1_000).toString() + " \u00b5s"
    } else if (nanos < 999_500_000L) {
        s = ((nanos + 500_000) / 1_000_000).toString() + " ms"
    } else {
        // The trailing space after "s" gives seconds the same width as "ms" and "µs", so
        // 1_500_000_000 ns gives "     2 s ".
        s = ((nanos + 500_000_000) / 1_000_000_000).toString() + " s "
    }
    return String.format("%6s", s)
}

/**
 * Returns the protocol for [name].
 *
 * @throws IOException if [name] is not a supported protocol.
 */
@kotlin.Throws(IOException::class)
internal fun parseProtocol(name: String): Protocol = when (name) {
    "http/1.0" -> Protocol.HTTP_1_0
    "http/1.1" -> Protocol.HTTP_1_1
    "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
    "h2" -> Protocol.HTTP_2
    "spdy/3.1" -> Protocol.SPDY_3
    "quic" -> Protocol.QUIC
    else -> throw IOException("Unexpected protocol: $name")
}


const val ZERO_SECOND: Int = 0
const val ZERO_THIRD: Int = 0
const val ZERO_FOURTH: Int = 0
const val ZERO_FIFTH: Int = 0

/**
 * Maps each single-bit flag from 0x1 to 0x100 to its bit position, so 0x10 gives 4. Zero, combined
 * flags and higher bits throw.
 */
internal fun typeToIndex(type: Int): Int = when (type) {
    0x1 -> 0
    0x2 -> 1
    0x4 -> 2
    0x8 -> 3
    0x10 -> 4
    0x20 -> 5
    0x40 -> 6
    0x80 -> 7
    0x100 -> 8
    else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
}

@Composable
internal fun isCompactHeight(): Boolean = LocalConfiguration.current.screenHeightDp < 480

@Composable
internal fun isLandscape(): Boolean {
    val configuration = LocalConfiguration.current
    // A square screen counts as not landscape.
    return configuration.screenWidthDp > configuration.screenHeightDp
}



/**
 * When a and b are equal, a is returned.
 */
internal fun maxDp(a: Dp, b: Dp): Dp = if (a < b) b else a
