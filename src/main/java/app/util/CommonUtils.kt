/*
 * Collects standalone helpers: immutable collection copies, string and character checks, bedtime
 * arithmetic over GlobalRules and overrides, Compose helpers for dialog lifecycles and a time
 * picker, a WorkManager enqueue check, and HTTP header merging and status-line parsing on OkHttp
 * types. The schedule helpers exchange times as minutes past midnight: SingleTimePickerDialog
 * produces hour * 60 + minute, and offsetSchedule and isTimeInRange read bedtimeStartMinute and
 * bedtimeEndMinute in that form.
 */
@file:JvmName("CommonUtils")
@file:JvmMultifileClass

package app.util

import app.model2.GlobalRules
import app.model2.Override
import app.model2.OverrideKind
import app.model2.Theme
import app.ui.theme.ThemeSectionViewModel as ThemeOwnerViewModel
import app.theme.AppTheme as ListItemContent

import android.os.Build.VERSION.SDK_INT
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.util.Log
import android.view.Window

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.internal.http.StatusLine
import okhttp3.internal.toNonNegativeInt

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.ProtocolException
import java.security.MessageDigest
import java.time.Instant
import java.time.ZoneId
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

const val STATE_UNSET_1: Int = 0

/**
 * Picks the wrapper by size: emptyList for 0, a singleton for 1, otherwise an unmodifiable view
 * over a toList snapshot, so later changes to the source ArrayList do not show through.
 */
fun <T> immutableListCopy(list: ArrayList<T>): List<T> = when (list.size) {
    0 -> emptyList()
    1 -> Collections.singletonList(list.first())
    else -> Collections.unmodifiableList(list.toList())
}

/**
 * Same size-based choice as immutableListCopy; the multi-entry case wraps a toMap snapshot, which
 * keeps the source's iteration order.
 */
fun <K, V> immutableMapCopy(map: Map<K, V>): Map<K, V> = when (map.size) {
    0 -> emptyMap()
    1 -> {
        val (key, value) = map.entries.first()
        Collections.singletonMap(key, value)
    }
    else -> Collections.unmodifiableMap(map.toMap())
}

// Shifts ASCII digits to the Extended Arabic-Indic digit block
fun String.toPersianDigits(): String =
    map { if (it in '0'..'9') it + 1728 else it }.joinToString("")

const val STATE_UNSET_2: Int = 0

/**
 * Keeps at most the first 127 characters: a 200-character string yields its first 127, while a
 * string of 127 or fewer is returned as is.
 */
fun String.truncateToLimit(): String = if (length <= 127) this else substring(0, 127)

const val STATE_UNSET_3: Int = 0

/**
 * A zero shift, a null receiver, or a missing start or end returns the receiver unchanged;
 * otherwise a copy is returned with bedtimeStartMinute moved by minutes and wrapped into 0 to
 * 1439.
 */
fun GlobalRules?.offsetSchedule(minutes: Int): GlobalRules? =
    if (minutes == 0) this else this
        ?.let { rules ->
            val s = rules.bedtimeStartMinute ?: return@let rules
            rules.bedtimeEndMinute ?: return@let rules
            // The double modulo keeps negative shifts in range: start 30 with minutes -60 gives
            // (-30 % 1440 + 1440) % 1440 = 1410.
            rules.copy(
                bedtimeStartMinute = ((s + minutes) % 1440 + 1440) % 1440,
            )
        }


const val STATE_UNSET_4: Int = 0


/**
 * Mirrors each dialog entry's lifecycle into backStack: the entry is added on ON_START and removed
 * on ON_STOP, and the contains check stops repeated starts from adding duplicates. In inspection
 * mode every event adds the entry, so previews show dialogs that never reach STARTED. Each entry
 * has its own DisposableEffect keyed on its lifecycle, so its observer is removed when the entry
 * leaves dialogState or the lifecycle object changes.
 */
@Composable
fun PopulateVisibleList(
    backStack: SnapshotStateList<NavBackStackEntry>,
    dialogState: List<NavBackStackEntry>,
) {
    val inspectionMode = LocalInspectionMode.current
    dialogState.forEach { entry ->
        DisposableEffect(entry.lifecycle) {
            val observer = LifecycleEventObserver { _, event ->
                if (inspectionMode && !backStack.contains(entry)) {
                    backStack.add(entry)
                }
                if (event == Lifecycle.Event.ON_START && !backStack.contains(entry)) {
                    backStack.add(entry)
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    backStack.remove(entry)
                }
            }
            // addObserver replays the events up to the lifecycle's current state, so an entry that
            // has already started is added at once.
            entry.lifecycle.addObserver(observer)
            onDispose {
                entry.lifecycle.removeObserver(observer)
            }
        }
    }
}

/**
 * Confirms the choice as minutes past midnight, so 22:30 reports 1350. The dialog never hides
 * itself; callers must stop showing it in onConfirm and onDismiss. The picker state is remembered,
 * so later changes to initialHour or initialMin do not reset it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleTimePickerDialog(
    title: String,
    initialHour: Int,
    initialMin: Int = 0,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    val state = rememberTimePickerState(
        initialHour = initialHour,
        initialMinute = initialMin,
    )
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm(state.hour * 60 + state.minute) }) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = { Text(title) },
        text = { TimePicker(state = state) }
    )
}

const val STATE_UNSET_5: Int = 0

/**
 * Appends count question marks separated by commas: count 3 gives ?,?,? and count 0 or less
 * appends nothing.
 */
fun appendPlaceholders(builder: StringBuilder, count: Int) {
    for (i in 0 until count) {
        builder.append("?")
        if (i < count - 1) builder.append(",")
    }
}

var traceTagApp: Long = 0L
var isTagEnabledMethod: Method? = null
var traceBeginMethod: Method? = null
var traceEndMethod: Method? = null

fun workSpecToKey(spec: WorkSpec): WorkGenerationalId {
    return WorkGenerationalId(spec.id, spec.generation)
}

/**
 * Walks the continuation and its ancestors through parents using a stack, counting work items
 * whose constraints carry content URI triggers. It throws IllegalArgumentException when that count
 * plus the non-finished trigger workers already stored exceeds the configured limit.
 */
fun enforceContentUriWorkerLimit(
    workDatabase: WorkDatabase,
    configuration: Configuration,
    continuation: WorkContinuationImpl
) {
    val queue = mutableListOf(continuation)
    var enqueueCount = 0
    while (queue.isNotEmpty()) {
        val current = queue.removeLast()
        current.parents?.let { queue.addAll(it) }
        val work = current.work
        enqueueCount += work.count { item -> item.workSpec.constraints.contentUriTriggers.isNotEmpty() }
    }
    // Skips the database query when nothing in this enqueue uses content URI triggers.
    if (enqueueCount == 0) return

    val existingCount = workDatabase.workSpecDao().countNonFinishedContentUriTriggerWorkers()
    val limit = configuration.contentUriTriggerWorkersLimit
    // With limit 8, 6 existing and 3 new, 9 > 8 throws; exactly reaching the limit passes.
    if (existingCount + enqueueCount > limit) {
        throw IllegalArgumentException(
            "Too many workers with contentUriTriggers are enqueued:\n" +
                "contentUriTrigger workers limit: $limit;\n" +
                "already enqueued count: $existingCount;\n" +
                "current enqueue operation count: $enqueueCount.\n" +
                "To address this issue you can: \n" +
                "1. enqueue less workers or batch some of workers with content uri triggers " +
                "together;\n" +
                "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                "Please beware that workers with content uri triggers immediately occupy slots in " +
                "JobScheduler so no updates to content uris are missed."
        )
    }
}

fun checkRadix(radix: Int) {
    // Valid radixes are 2 through 36 inclusive.
    if (2 > radix || radix >= 37) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
}

/**
 * TimeUnit.convert truncates, so converting one source unit into a coarser target gives 0. Then it
 * divides by the source units in one target unit: 1500 milliseconds to seconds gives ratio 0,
 * inverse 1000, result 1.5, while 2 seconds to milliseconds multiplies by 1000.
 */
fun convertDuration(value: Double, from: DurationUnit, targetUnit: DurationUnit): Double {
    val ratio = targetUnit.toTimeUnit().convert(1L, from.toTimeUnit())
    return if (ratio > 0L) {
        value * ratio
    } else {
        val inverse = from.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
        value / inverse
    }
}



fun Char.decimalDigitValue(): Int {
    // Character.digit accepts any Unicode decimal digit, not only ASCII 0 to 9; every other char
    // fails require with IllegalArgumentException.
    val value = Character.digit(this, 10)
    require(value >= 0) { "Char $this is not a decimal digit" }
    return value
}

fun equalChars(a: Char, b: Char, ignoreCase: Boolean): Boolean {
    if (a == b) return true
    if (!ignoreCase) return false
    // Folding both sides through uppercase and then lowercase brings letters with several case
    // forms to one form before comparing.
    return a.uppercaseChar().lowercaseChar() == b.uppercaseChar().lowercaseChar()
}

fun triggerName(tableName: String, triggerType: String): String {
    // Table users with type INSERT yields `room_table_modification_trigger_users_INSERT`, wrapped
    // in backticks.
    return "`room_table_modification_trigger_${tableName}_$triggerType`"
}

/**
 * Only InvocationTargetException propagates, unwrapped: a RuntimeException cause is thrown as is
 * and any other cause is wrapped in RuntimeException. Every other exception is logged at verbose
 * level and swallowed.
 */
fun logReflectionFailure(method: String, e: Exception) {
    if (e is java.lang.reflect.InvocationTargetException) {
        val cause = e.cause
        if (cause is RuntimeException) {
            throw cause
        }
        throw RuntimeException(cause)
    }
    Log.v("Trace", "Unable to call $method via reflection", e)
}


/**
 * Returns false for the listed hop-by-hop names, compared ignoring case, and true for every other
 * name.
 */
fun isEndToEndHeader(name: String): Boolean {
    return !"Connection".equals(name, ignoreCase = true) &&
            !"Keep-Alive".equals(name, ignoreCase = true) &&
            !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
            !"Proxy-Authorization".equals(name, ignoreCase = true) &&
            !"TE".equals(name, ignoreCase = true) &&
            !"Trailers".equals(name, ignoreCase = true) &&
            !"Transfer-Encoding".equals(name, ignoreCase = true) &&
            !"Upgrade".equals(name, ignoreCase = true)
}

/**
 * Adds Unicode space separators to Java whitespace, so the no-break space U+00A0, which
 * isWhitespace rejects, counts as blank.
 */
fun Char.isBlankChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * Cached headers survive unless networkHeaders supplies an end-to-end header of the same name.
 * Content-Length, Content-Encoding and Content-Type always come from cachedHeaders.
 */
fun combineHeaders(cachedHeaders: Headers, networkHeaders: Headers): Headers {
    val builder = Headers.Builder()
    for (i in 0 until cachedHeaders.size) {
        val name = cachedHeaders.name(i)
        val value = cachedHeaders.value(i)
        val isWarning = "Warning".equals(name, ignoreCase = true)
        val startsWith1 = value.startsWith("1")
        // A cached Warning whose value starts with 1 is dropped. Any other cached header is kept
        // when it is a content header, is hop-by-hop, or is absent from networkHeaders, so a
        // cached ETag gives way to a network ETag.
        if (!(isWarning && startsWith1) &&
            ("Content-Length".equals(name, ignoreCase = true) ||
                    "Content-Encoding".equals(name, ignoreCase = true) ||
                    "Content-Type".equals(name, ignoreCase = true) ||
                    !isEndToEndHeader(name) ||
                    networkHeaders[name] == null)) {
            // addUnsafeNonAscii takes values with non-ASCII characters without rejecting them.
            builder.addUnsafeNonAscii(name, value)
        }
    }
    for (i in 0 until networkHeaders.size) {
        val name = networkHeaders.name(i)
        // Only end-to-end, non-content network headers are added, so hop-by-hop and content
        // headers from the network never replace the cached ones.
        if (!"Content-Length".equals(name, ignoreCase = true) &&
            !"Content-Encoding".equals(name, ignoreCase = true) &&
            !"Content-Type".equals(name, ignoreCase = true) &&
            isEndToEndHeader(name)) {
            builder.addUnsafeNonAscii(name, networkHeaders.value(i))
        }
    }
    return builder.build()
}

/**
 * Missing or equal bounds mean no window. Otherwise the window is half-open, start included and
 * end excluded, measured in minutes past midnight in zone.
 */
fun isTimeInRange(rules: GlobalRules, timeMillis: Long, zone: ZoneId): Boolean {
    val start = rules.bedtimeStartMinute ?: return false
    val end = rules.bedtimeEndMinute ?: return false
    if (start == end) return false
    val now = Instant.ofEpochMilli(timeMillis).atZone(zone)
    val minutesOfDay = now.hour * 60 + now.minute
    // When end is below start the window crosses midnight: start 1320, end 420 matches 23:00
    // (1380) and 06:59 (419) but not 07:00 (420).
    return if (end > start) {
        minutesOfDay in start until end
    } else {
        minutesOfDay >= start || minutesOfDay < end
    }
}

/**
 * Returns the String keys that pass predicate, in the map's iteration order; non-String keys never
 * reach predicate.
 */
fun Map<*, *>.filterKeys(predicate: (String) -> Boolean): ArrayList<String> {
    val matching = LinkedHashMap<String, Any?>()
    val iterator = entries.iterator()
    if (!iterator.hasNext()) {
        val result = ArrayList<String>()
        for (key in matching.keys) {
            if (predicate(key)) {
                result.add(key)
            }
        }
        return result
    }
    // Keys that are not strings are skipped
    for ((key, value) in entries) {
        if (key is String) {
            matching[key] = value
        }
    }
    val result = ArrayList<String>()
    for (key in matching.keys) {
        if (predicate(key)) {
            result.add(key)
        }
    }
    return result
}


/**
 * Accepts HTTP/1.0, HTTP/1.1 and ICY lines, reporting ICY as HTTP_1_0, with a three-digit code at
 * a fixed offset. "HTTP/1.1 404 Not Found" gives HTTP_1_1, 404 and "Not Found"; "HTTP/1.1 200"
 * gives an empty message; any other shape throws ProtocolException.
 */
fun parseStatusLine(statusLine: String): StatusLine {
    val codeStart: Int
    val protocol: Protocol
    if (statusLine.startsWith("HTTP/1.")) {
        // Index 7 holds the minor version digit, and index 8 must be the space before the code.
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        val httpMinorVersion = statusLine[7] - '0'
        protocol = when (httpMinorVersion) {
            0 -> Protocol.HTTP_1_0
            1 -> Protocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 9
    } else if (statusLine.startsWith("ICY ")) {
        protocol = Protocol.HTTP_1_0
        codeStart = 4
    } else {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val code: Int
    try {
        code = statusLine.substring(codeStart, codeStart + 3).toInt()
    } catch (_: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    val message = if (statusLine.length > codeStart + 3) {
        // A character after the three code digits must be a space, so "HTTP/1.1 2000" is rejected,
        // while "HTTP/1.1 200 " gives an empty message.
        if (statusLine[codeStart + 3] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        statusLine.substring(codeStart + 4)
    } else {
        ""
    }

    return StatusLine(protocol, code, message)
}


/**
 * Sums the values of BEDTIME_DELAY overrides that have no packageName and expire after now; an
 * override expiring exactly at now is left out, and an empty list gives 0.
 */
fun List<Override>.sumBedtimeDelays(now: Long): Int {
    val active = filter {
        it.type == OverrideKind.BEDTIME_DELAY &&
        it.packageName == null &&
        it.expiresAtEpochMs > now
    }
    var sum = 0
    for (o in active) {
        sum += o.value
    }
    return sum
}
