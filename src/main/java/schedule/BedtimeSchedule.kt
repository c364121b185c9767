package schedule

import app.model2.GlobalRules
import app.model2.Override
import app.model2.OverrideKind
import java.time.Instant
import java.time.ZoneId

// The bedtime helpers of the policy engine (app.policy.CooldownExpiry), in the form it calls them.
// app/util/CommonUtils.kt, an R8 merge with library code, holds the same three as extensions.

/**
 * Counts only global delays (no package name) that expire strictly after now. An empty or fully
 * expired list gives 0.
 */
fun sumBedtimeDelays(overrides: List<Override>, now: Long): Int =
    overrides.filter {
        it.type == OverrideKind.BEDTIME_DELAY && it.packageName == null && it.expiresAtEpochMs > now
    }.sumOf { it.value }

/**
 * Zero minutes, null rules or either bound missing gives the rules unchanged. Only the start
 * minute moves, kept in 0..1439: 1380 + 120 gives 60.
 */
fun offsetSchedule(rules: GlobalRules?, minutes: Int): GlobalRules? {
    if (minutes == 0 || rules == null) return rules
    val start = rules.bedtimeStartMinute ?: return rules
    rules.bedtimeEndMinute ?: return rules
    return rules.copy(bedtimeStartMinute = ((start + minutes) % 1440 + 1440) % 1440)
}

/**
 * The bedtime is [start, end) in minutes of the day, read in the given zone; an end before the
 * start runs past midnight. A missing bound, or start equal to end, means no bedtime.
 */
fun isTimeInRange(rules: GlobalRules, timeMillis: Long, zone: ZoneId): Boolean {
    val start = rules.bedtimeStartMinute ?: return false
    val end = rules.bedtimeEndMinute ?: return false
    if (start == end) return false
    val now = Instant.ofEpochMilli(timeMillis).atZone(zone)
    val minutesOfDay = now.hour * 60 + now.minute
    return if (end > start) minutesOfDay in start until end else minutesOfDay >= start || minutesOfDay < end
}
