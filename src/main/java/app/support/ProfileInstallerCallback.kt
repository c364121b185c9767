/*
 * Holds a set of static helpers and one callback class that answers several interfaces. The
 * helpers cover Timber logging at each level, a binary search over a sorted newline-separated
 * suffix list, an okio watchdog queue, ALPN byte encoding, hex and UTF-8 byte sequences, path
 * parsing, and a usage policy evaluator. scheduleTimeout and awaitTimeout share the static
 * WatchdogTimeout.head queue and its condition, and neither method locks. scheduleTimeout must run
 * first, because awaitTimeout dereferences head with `!!`. evaluatePolicy runs its checks in a
 * fixed order and returns the first Blocked, otherwise Allowed, and uses atMinute to turn a date
 * and minute into epoch milliseconds.
 */
package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import app.compat.DatabaseConfiguration
import app.compat.SqliteConnection
import app.compat.SqliteConnectionFactory
import okio.internal.`-ByteString` as HexDigits
import okio.internal.`-Path` as PathParser
import okio.`-SegmentedByteString` as ByteChecks
import okio.ByteString as ByteSequence
import okio.Buffer as DataBuffer
import okio.Path as FilePath
import okio.AsyncTimeout.Watchdog as WatchdogThread
import okio.AsyncTimeout as WatchdogTimeout
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback as StatusCallback
import data.sqlite.SupportOpenHelper
import filters.AgeFilter
import graphics.ColorFilterHolder
import timber.log.Timber.Forest as LogTrees
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.navigation.NavDestination as Destination
import androidx.navigation.NavViewModelStoreProvider as StoreProvider
import okhttp3.Protocol as HttpProtocol
import app.model2.Allowed
import rules.AllowedWindow
import app.model2.BlockReason
import app.model2.Blocked
import app.model2.OverrideKind
import app.model2.RuleMode
import schedule.isTimeInRange
import schedule.offsetSchedule
import schedule.sumBedtimeDelays
import state.ComposeStateHelper
import ui.AppScaffoldBody
import usage.limit.EvaluationInput
import java.io.File
import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * A single instance can serve the profile installer, the SQLite connection factory and the other
 * listed interfaces at once; kind 17 silences both profile installer callbacks, and every other
 * value logs.
 */
open class ProfileInstallerCallback(@JvmField val kind: Int) :
    AppScaffoldBody, ColorFilterHolder, AgeFilter, StatusCallback, SqliteConnectionFactory {

    companion object {
        @JvmField
        var instance: ProfileInstallerCallback? = null

        @JvmStatic
        fun verbose(vararg args: Any?) {
            // Sends the call to every planted Timber tree: the first argument, as a string,
            // becomes the message and the rest become format arguments; with no arguments the
            // message is null.
            for (tree in LogTrees.trees) {
                tree.v(args.firstOrNull()?.toString(), *args.drop(1).toTypedArray())
            }
        }

        @JvmStatic
        fun debug(vararg args: Any?) {
            // Same fan-out as verbose, at debug level.
            for (tree in LogTrees.trees) {
                tree.d(args.firstOrNull()?.toString(), *args.drop(1).toTypedArray())
            }
        }

        /**
         * Binary search over the newline-separated, sorted suffix list in [bytes] for the
         * domain made of [labels] starting at [labelIndex]. Returns the matching entry or null.
         */
        @JvmStatic
        fun binarySearch(bytes: ByteArray, labels: Array<ByteArray>, labelIndex: Int): String? {
            // low and high are byte offsets into bytes, not entry counts, and each probe snaps to
            // a whole line.
            var low = 0
            var high = bytes.size
            while (low < high) {
                // Move back to the start of the entry containing the midpoint
                var mid = (low + high) / 2
                // Walks back to the newline before the midpoint; with none, mid ends at -1 and
                // lineStart is 0.
                while (mid > -1 && bytes[mid] != '\n'.code.toByte()) {
                    mid--
                }
                val lineStart = mid + 1

                // Find the end of the entry
                var end = 1
                // The forward scan stops only on a newline, so the data must end with one;
                // starting end at 1 assumes each entry holds at least one byte.
                while (bytes[lineStart + end] != '\n'.code.toByte()) {
                    end++
                }
                val lineEnd = lineStart + end
                val lineLength = lineEnd - lineStart

                // Compare the labels, joined by dots, against the entry byte by byte
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var byteIndex = 0
                var compareResult: Int
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        labelByte = '.'.code
                        expectDot = false
                    } else {
                        // Masking with 0xff compares bytes unsigned, so UTF-8 bytes above 127 sort
                        // after ASCII.
                        labelByte = labels[currentLabel][labelByteIndex].toInt() and 0xff
                    }
                    val entryByte = bytes[lineStart + byteIndex].toInt() and 0xff
                    // A positive result means the domain sorts after this entry.
                    compareResult = labelByte - entryByte
                    if (compareResult != 0) break

                    byteIndex++
                    labelByteIndex++
                    if (byteIndex == lineLength) break

                    if (labels[currentLabel].size == labelByteIndex) {
                        if (currentLabel == labels.size - 1) break
                        currentLabel++
                        expectDot = true
                        // Set to -1 so the increment after the dot comparison brings it to 0 for
                        // the new label.
                        labelByteIndex = -1
                    }
                }

                // On a positive difference the search continues after this line; on a negative one
                // it falls through to high = mid.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    // When one side is a prefix of the other, the remaining lengths decide: for
                    // labels ["co","uk"] against the entry "co", the entry runs out with 2 label
                    // bytes left, so the domain sorts after it and low moves past the line.
                    val entryBytesLeft = lineLength - byteIndex
                    var labelBytesLeft = labels[currentLabel].size - labelByteIndex
                    for (i in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }
                    // Equal remaining lengths mean the whole entry matched. A shorter domain falls
                    // through to search the lower half.
                    if (labelBytesLeft >= entryBytesLeft) {
                        if (labelBytesLeft <= entryBytesLeft) {
                            return String(bytes, lineStart, lineLength, Charsets.UTF_8)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        @JvmStatic
        fun scheduleTimeout(node: WatchdogTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            // Create the queue head and start the watchdog thread on first use
            if (WatchdogTimeout.head == null) {
                WatchdogTimeout.head = WatchdogTimeout()
                val thread: Thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // With both a timeout and a deadline, the earlier one wins: now 1000, timeout 500 and
            // deadline 1200 give min(500, 200) + 1000 = 1200. With neither, AssertionError is
            // thrown, so callers schedule only nodes that have one of them.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = minOf(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node into the queue, which is sorted by remaining time
            val remainingNanos = node.timeoutAt - now
            var prev = WatchdogTimeout.head!!
            var next: WatchdogTimeout?
            while (true) {
                next = prev.next
                // The walk stops before the first node with a strictly later remaining time, so a
                // node goes after existing nodes with an equal time.
                if (next == null || remainingNanos < next.timeoutAt - now) break
                prev = next
            }
            node.next = next
            prev.next = node
            // Only a new front node changes how long the watchdog must sleep, so only that case
            // wakes it.
            if (prev === WatchdogTimeout.head) {
                // Wake the watchdog when the node was inserted at the front
                WatchdogTimeout.condition.signal()
            }
        }

        @JvmStatic
        fun keepPath(path: FilePath): Boolean = !path.name.endsWith(".class", ignoreCase = true)

        @JvmStatic
        fun alpnProtocolNames(protocols: List<HttpProtocol>): List<String> =
            protocols.filter { it != HttpProtocol.HTTP_1_0 }.map { it.protocol }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): WatchdogTimeout? {
            // Returns head when the queue stayed empty for the whole idle timeout, null when the
            // caller should check again, or an expired node already unlinked.
            val node = WatchdogTimeout.head!!.next
            if (node == null) {
                // Queue is empty: wait for a node or until the idle timeout has passed
                val startNanos = System.nanoTime()
                WatchdogTimeout.condition.await(WatchdogTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                // await may return early on a signal or spuriously, so both emptiness and elapsed
                // time are checked again before reporting idle.
                return if (WatchdogTimeout.head!!.next == null &&
                    System.nanoTime() - startNanos >= WatchdogTimeout.idleTimeoutNanos
                ) {
                    WatchdogTimeout.head
                } else {
                    null
                }
            }
            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                // After the wait, null is returned instead of the node, because the front of the
                // queue may have changed while waiting.
                WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The head node has timed out: remove it from the queue
            WatchdogTimeout.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        @JvmStatic
        fun concatLengthPrefixed(protocols: List<HttpProtocol>): ByteArray {
            val buffer = DataBuffer()
            for (name in alpnProtocolNames(protocols)) {
                // Each name is prefixed by one length byte taken from String.length, which equals
                // the byte count for ASCII names: ["h2","http/1.1"] becomes 0x02 "h2" 0x08
                // "http/1.1".
                buffer.writeByte(name.length)
                buffer.writeUtf8(name)
            }
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: Destination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: StoreProvider?,
        ): BackStackEntry {
            // Each entry gets a fresh random UUID string as its id.
            val id = UUID.randomUUID().toString()
            return BackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        @JvmStatic
        fun info(vararg args: Any?) {
            for (tree in LogTrees.trees) {
                tree.i(args.firstOrNull()?.toString(), *args.drop(1).toTypedArray())
            }
        }

        @JvmStatic
        fun decodeHex(hex: String): ByteSequence {
            // An odd length is rejected with IllegalArgumentException before any decoding.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }
            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // Each pair of characters gives one byte: "1f" gives (1 shl 4) + 15 = 31.
                val high = HexDigits.decodeHexDigit(hex[i * 2]) shl 4
                result[i] = (HexDigits.decodeHexDigit(hex[i * 2 + 1]) + high).toByte()
            }
            return ByteSequence(result)
        }

        @JvmStatic
        fun warn(vararg args: Any?) {
            for (tree in LogTrees.trees) {
                tree.w(args.firstOrNull()?.toString(), *args.drop(1).toTypedArray())
            }
        }

        @JvmStatic
        fun encodeUtf8(text: String): ByteSequence {
            val byteSequence = ByteSequence(text.toByteArray(Charsets.UTF_8))
            // Stores the original string as the cached UTF-8 text of the new sequence.
            byteSequence.utf8 = text
            return byteSequence
        }

        /**
         * Evaluates whether the app described by [input] may be used right now.
         * All external data is pre-loaded by the caller.
         *
         * Evaluation order:
         *   1. Active overrides (filtered to unexpired only)
         *   2. Bedtime blackout — with bedtime delay overrides applied
         *   2.5 Missing or BLOCKED rule
         *   3. Continuous session break
         *   4. Total daily limit
         *   5. Per-app daily limit
         *   6. Allowed windows
         *   7. Remaining minutes
         *   8. Warn thresholds
         */
        @JvmStatic
        fun evaluatePolicy(input: EvaluationInput): ComposeStateHelper {
            val now = input.nowEpochMs
            // An override that expires exactly at now already counts as expired.
            val activeOverrides = input.overrides.filter { it.expiresAtEpochMs > now }

            // 1. LOCK_NOW override for all apps blocks everything
            if (activeOverrides.any { it.type == OverrideKind.LOCK_NOW && it.packageName == null }) {
                return Blocked(BlockReason.LOCKED_BY_PARENT)
            }

            // A pause, global or for this rule's package, skips bedtime, makes isRestricted false,
            // and so also skips breaks, windows and both daily limits.
            val isPaused = activeOverrides.any {
                it.type == OverrideKind.PAUSE_LIMITS && (it.packageName == null || it.packageName == input.rule?.packageName)
            }

            // 2. Bedtime blackout — the schedule is shifted by the active bedtime delay overrides
            val bedtimeDelayDays = sumBedtimeDelays(activeOverrides, now)
            val effectiveGlobal = offsetSchedule(input.globalRules, bedtimeDelayDays)
            // A null effective schedule means no bedtime check at all.
            if (effectiveGlobal != null && !isPaused && isTimeInRange(effectiveGlobal, now, input.zone)) {
                val start = effectiveGlobal.bedtimeStartMinute
                val end   = effectiveGlobal.bedtimeEndMinute
                // No retry time is given when start or end is missing or they are equal. For an
                // overnight range of start 1320 and end 420: at 23:30 (1410 ≥ 1320) it ends
                // tomorrow at 07:00, and at 02:00 (120) it ends today.
                val bedtimeEndMs = if (start != null && end != null && start != end) {
                    val zonedNow = Instant.ofEpochMilli(now).atZone(input.zone)
                    val nowMins  = zonedNow.hour * 60 + zonedNow.minute
                    val endDate = when {
                        end > start  -> zonedNow.toLocalDate()
                        nowMins >= start -> zonedNow.toLocalDate().plusDays(1)
                        else         -> zonedNow.toLocalDate()
                    }
                    atMinute(endDate, end, input.zone)
                } else null
                return Blocked(BlockReason.BEDTIME, retryAtEpochMs = bedtimeEndMs)
            }

            val rule = input.rule
            // 2.5 Missing or BLOCKED rule — the app is not approved
            if (rule == null || rule.mode == RuleMode.BLOCKED) return Blocked(BlockReason.NOT_APPROVED)
            val isRestricted = rule?.mode == RuleMode.RESTRICTED && !isPaused

            // 3. Session break — only for restricted apps with break reminders configured
            if (
                isRestricted &&
                input.globalRules?.breakRemindersEnabled == true &&
                input.globalRules.breakEveryMinutes != null &&
                input.globalRules.breakDurationMinutes != null
            ) {
                // An active break gives its end as the retry time. Reaching the break interval
                // starts a block with no retry time: with breakEveryMinutes 30, 30 minutes of
                // continuous use blocks.
                val breakUntil = input.breakActiveUntilEpochMs
                if (breakUntil != null && now < breakUntil) {
                    return Blocked(BlockReason.BREAK, retryAtEpochMs = breakUntil)
                }
                if (input.continuousUseMinutes >= input.globalRules.breakEveryMinutes) {
                    return Blocked(BlockReason.BREAK)
                }
            }

            // Track the time until the soonest applicable limit (total daily, per-app daily, or window end)
            var soonest: Long? = null

            // 4. Total daily limit (+ extra-minutes overrides for all apps)
            val baseLimitMin = input.globalRules?.totalDailyLimitMinutes
            if (!isPaused && baseLimitMin != null) {
                val extraMin = activeOverrides
                    .filter { it.type == OverrideKind.EXTRA_MINUTES && it.packageName == null }
                    .sumOf { it.value }
                // Global extra minutes are added before converting: base 120 plus 15 gives 135 ×
                // 60,000 = 8,100,000 ms. Usage equal to the limit already blocks.
                val totalLimitMs = (baseLimitMin + extraMin) * 60_000L
                if (input.totalUsageTodayMs >= totalLimitMs) return Blocked(BlockReason.TOTAL_LIMIT_REACHED)
                // soonest is the time left before this limit is reached.
                soonest = totalLimitMs - input.totalUsageTodayMs
            }

            // 5. Per-app daily limit — only when per-app limits are enabled
            if (!isPaused && input.perAppLimitsEnabled) {
                // A restricted rule's own limit falls back to the default; other modes use only
                // the default.
                val baseAppLimitMin = if (isRestricted) {
                    rule?.dailyLimitMinutes ?: input.defaultPerAppLimitMinutes
                } else {
                    // Not restricted: use the default per-app limit (or no limit)
                    input.defaultPerAppLimitMinutes
                }
                if (baseAppLimitMin != null) {
                    // Include extra-minutes overrides scoped to this specific package
                    val extraMin = activeOverrides
                        .filter { it.type == OverrideKind.EXTRA_MINUTES && it.packageName == rule?.packageName }
                        .sumOf { it.value }
                    val appLimitMs = (baseAppLimitMin + extraMin) * 60_000L
                    if (input.usageTodayMs >= appLimitMs) return Blocked(BlockReason.DAILY_LIMIT_REACHED)
                    val appSoonest = appLimitMs - input.usageTodayMs
                    // Keeps the smaller of the total-limit time and the per-app time.
                    soonest = if (soonest == null) appSoonest else minOf(soonest, appSoonest)
                }
            }

            // 6. Allowed windows — if outside any window, return when the next window opens.
            // A window is current while now lies between its start and end; overnight windows end on the next day.
            val windows = rule?.windows ?: emptyList()
            // Windows apply only to restricted, unpaused apps.
            if (isRestricted && windows.isNotEmpty()) {
                val zonedNow    = Instant.ofEpochMilli(now).atZone(input.zone)
                val dow         = zonedNow.dayOfWeek.value               // 1=Mon … 7=Sun
                val prevDow     = if (dow == 1) 7 else dow - 1
                val nowMins     = zonedNow.hour * 60 + zonedNow.minute

                // A window with end ≤ start is overnight and belongs to the day it starts: Fri
                // 1320–360 is current on Saturday at 03:00, because prevDow is Friday and 180 <
                // 360. Equal start and end give a full 24 hours.
                fun AllowedWindow.isCurrent(): Boolean =
                    if (endMinuteOfDay <= startMinuteOfDay)
                        (dayOfWeek == dow && nowMins >= startMinuteOfDay) ||
                        (dayOfWeek == prevDow && nowMins < endMinuteOfDay)
                    else
                        dayOfWeek == dow && nowMins >= startMinuteOfDay && nowMins < endMinuteOfDay

                val currentWindow = windows.firstOrNull { it.isCurrent() }
                if (currentWindow == null) {
                    // Find the next window start
                    val zonedNow2  = Instant.ofEpochMilli(now).atZone(input.zone)
                    val nowMins2   = zonedNow2.hour * 60 + zonedNow2.minute
                    // Offsets 0 to 7 let a weekday whose window already passed today be found
                    // again a week later: at Mon 10:00 with only a Mon 09:00 window, the match
                    // comes at offset 7. Today's starts must be strictly after now.
                    for (offset in 0L..7L) {
                        val candidateDate = zonedNow2.toLocalDate().plusDays(offset)
                        val candidateDow  = candidateDate.dayOfWeek.value
                        val nextStart = windows
                            .filter { it.dayOfWeek == candidateDow }
                            .map { it.startMinuteOfDay }
                            .filter { offset > 0L || it > nowMins2 }
                            .minOrNull()
                        if (nextStart != null) {
                            return Blocked(BlockReason.OUTSIDE_WINDOW, retryAtEpochMs = atMinute(candidateDate, nextStart, input.zone))
                        }
                    }
                    // Reached only when no window has a dayOfWeek from 1 to 7, so no retry time
                    // can be given.
                    return Blocked(BlockReason.OUTSIDE_WINDOW)
                }

                // In a window — count the time to that window's end towards soonest
                val windowEndMs = if (currentWindow.endMinuteOfDay <= currentWindow.startMinuteOfDay) {
                    // Overnight window: end may be today or tomorrow
                    if (dow == currentWindow.dayOfWeek && nowMins >= currentWindow.startMinuteOfDay) {
                        atMinute(zonedNow.toLocalDate().plusDays(1), currentWindow.endMinuteOfDay, input.zone)
                    } else {
                        atMinute(zonedNow.toLocalDate(), currentWindow.endMinuteOfDay, input.zone)
                    }
                } else {
                    atMinute(zonedNow.toLocalDate(), currentWindow.endMinuteOfDay, input.zone)
                }
                val timeToWindowEnd = windowEndMs - now
                soonest = if (soonest == null) timeToWindowEnd else minOf(soonest, timeToWindowEnd)
            }

            // 7. Remaining minutes, rounded up
            val remainingMinutes = soonest?.let { ((it + 59_999L) / 60_000L).toInt() }

            // 8. Warn thresholds — thresholds at or below the remaining minutes, largest first
            val warnThresholds = if (remainingMinutes == null) emptyList()
                else input.warnThresholdMinutes.filter { it <= remainingMinutes }.sortedDescending()

            return Allowed(remainingMinutes, warnThresholds)
        }

        @JvmStatic
        fun toPath(text: String, normalize: Boolean): FilePath {
            val buffer = DataBuffer()
            buffer.writeUtf8(text)
            // The text goes through a buffer because the parser reads from one; normalize is
            // passed through unchanged.
            return PathParser.toPath(buffer, normalize)
        }

        @JvmStatic
        fun fileToPath(file: File): FilePath = toPath(file.toString(), false)

        @JvmStatic
        fun error(vararg args: Any?) {
            for (tree in LogTrees.trees) {
                tree.e(args.firstOrNull()?.toString(), *args.drop(1).toTypedArray())
            }
        }

        @JvmStatic
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        @JvmStatic
        fun byteSequenceOf(data: ByteArray): ByteSequence {
            val byteCount = data.size
            // The offset and count cover the whole array; copying it means later changes to data
            // do not reach the result.
            ByteChecks.checkOffsetAndCount(data.size.toLong(), 0L, byteCount.toLong())
            return ByteSequence(data.copyOfRange(0, byteCount))
        }
    }

    private fun ignoreDiagnostic() {}

    private fun ignoreResult(code: Int, data: Serializable?) {}

    override fun onResultReceived(code: Int, data: Serializable?) {
        // Codes not listed, such as 9, log an empty message.
        when (kind) {
            // This kind ignores profile installer events
            17 -> {}
            else -> {
                val message = when (code) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }
                // Codes 6 to 8 are failures and carry the exception
                if (code != 6 && code != 7 && code != 8) {
                    Log.d("ProfileInstaller", message)
                } else {
                    Log.e("ProfileInstaller", message, data as Throwable?)
                }
            }
        }
    }

    override fun isEnabled(): Boolean = true

    override fun onDiagnosticReceived() {
        // Kind 17 ignores diagnostics in the same way it ignores results.
        when (kind) {
            17 -> {}
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    override fun reset() {}

    /**
     * Passes the configuration fields to SupportOpenHelper in the order its constructor takes
     * them.
     */
    override fun create(configuration: DatabaseConfiguration): SqliteConnection =
        SupportOpenHelper(
            configuration.context,
            configuration.name,
            configuration.callback,
            configuration.useNoBackupDirectory,
            configuration.allowDataLossOnRecovery,
        )

    /**
     * PackageManager throws NameNotFoundException for a package that is not installed; the
     * returned signatures array may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSigningSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? =
        packageManager.getPackageInfo(packageName, 64).signatures

    /**
     * Matches nothing here; subclasses may override it.
     */
    open fun matches(text: CharSequence?): Boolean = false
}

/**
 * Minutes past a day roll over into whole days: 1500 gives 1500 / 1440 = 1 extra day at minute 60,
 * which is 01:00. The local time is then resolved in zone to epoch milliseconds.
 */
private fun atMinute(date: java.time.LocalDate, minuteOfDay: Int, zone: ZoneId): Long {
    val daysBump = (minuteOfDay / 1440).toLong()
    val m = minuteOfDay % 1440
    val actualDate = date.plusDays(daysBump)
    return actualDate.atTime(java.time.LocalTime.of(m / 60, m % 60))
        .atZone(zone).toInstant().toEpochMilli()
}
