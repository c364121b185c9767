package app.policy

import app.model2.Allowed
import app.model2.TimeWindow as AllowedWindow
import app.model2.BlockReason
import app.model2.Blocked
import app.model2.OverrideKind
import app.model2.RuleMode
import schedule.isTimeInRange
import schedule.offsetSchedule
import schedule.sumBedtimeDelays
import state.AllowanceState as ComposeStateHelper
import usage.limit.EvaluationInput
import java.time.Instant
import java.time.ZoneId

/**
 * The app's policy engine: whether an app may be used now. evaluatePolicy and atMinute stood in
 * app/support/ProfileInstallerCallback.kt, an R8 merge of library companions that stays out of the
 * build; they are moved here, and the retry time goes to Blocked under its name there.
 */
class CooldownExpiry {

    fun evaluate(input: EvaluationInput): ComposeStateHelper = evaluatePolicy(input)

    companion object {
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
            // An override whose expiry equals now already counts as expired.
            val activeOverrides = input.overrides.filter { it.expiresAtEpochMs > now }

            // 1. LOCK_NOW override for all apps blocks everything
            if (activeOverrides.any { it.type == OverrideKind.LOCK_NOW && it.packageName == null }) {
                return Blocked(BlockReason.LOCKED_BY_PARENT)
            }

            val isPaused = activeOverrides.any {
                it.type == OverrideKind.PAUSE_LIMITS && (it.packageName == null || it.packageName == input.rule?.packageName)
            }

            // 2. Bedtime blackout — the schedule is shifted by the active bedtime delay overrides
            val bedtimeDelayDays = sumBedtimeDelays(activeOverrides, now)
            val effectiveGlobal = offsetSchedule(input.globalRules, bedtimeDelayDays)
            // An active pause also lifts bedtime.
            if (effectiveGlobal != null && !isPaused && isTimeInRange(effectiveGlobal, now, input.zone)) {
                val start = effectiveGlobal.bedtimeStartMinute
                val end   = effectiveGlobal.bedtimeEndMinute
                // With a missing bound, or start == end, no retry time is given.
                val bedtimeEndMs = if (start != null && end != null && start != end) {
                    val zonedNow = Instant.ofEpochMilli(now).atZone(input.zone)
                    val nowMins  = zonedNow.hour * 60 + zonedNow.minute
                    // An overnight bedtime from 22:00 (1320) to 07:00 (420) ends tomorrow at 07:00
                    // when now is 23:30, and today at 07:00 when now is 01:00.
                    val endDate = when {
                        end > start  -> zonedNow.toLocalDate()
                        nowMins >= start -> zonedNow.toLocalDate().plusDays(1)
                        else         -> zonedNow.toLocalDate()
                    }
                    atMinute(endDate, end, input.zone)
                } else null
                return Blocked(BlockReason.BEDTIME, nextAvailableEpochMs = bedtimeEndMs)
            }

            val rule = input.rule
            // 2.5 Missing or BLOCKED rule — the app is not approved
            if (rule == null || rule.mode == RuleMode.BLOCKED) return Blocked(BlockReason.NOT_APPROVED)
            // A pause makes a restricted app skip the session-break and window checks, since both
            // require isRestricted.
            val isRestricted = rule?.mode == RuleMode.RESTRICTED && !isPaused

            // 3. Session break — only for restricted apps with break reminders configured
            if (
                isRestricted &&
                input.globalRules?.breakRemindersEnabled == true &&
                input.globalRules.breakEveryMinutes != null &&
                input.globalRules.breakDurationMinutes != null
            ) {
                val breakUntil = input.breakActiveUntilEpochMs
                // An active break reports its end as the retry time. A newly reached threshold
                // reports none.
                if (breakUntil != null && now < breakUntil) {
                    return Blocked(BlockReason.BREAK, nextAvailableEpochMs = breakUntil)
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
                // For example, a 120-minute limit plus 15 extra minutes gives 135 × 60,000 =
                // 8,100,000 ms.
                val totalLimitMs = (baseLimitMin + extraMin) * 60_000L
                if (input.totalUsageTodayMs >= totalLimitMs) return Blocked(BlockReason.TOTAL_LIMIT_REACHED)
                soonest = totalLimitMs - input.totalUsageTodayMs
            }

            // 5. Per-app daily limit — only when per-app limits are enabled
            if (!isPaused && input.perAppLimitsEnabled) {
                val baseAppLimitMin = if (isRestricted) {
                    // A restricted app without its own limit falls back to the default.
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
                    // soonest always keeps the nearest of the limits seen so far.
                    soonest = if (soonest == null) appSoonest else minOf(soonest, appSoonest)
                }
            }

            // 6. Allowed windows — if outside any window, return when the next window opens.
            // A window is current while now lies between its start and end; overnight windows end on the next day.
            val windows = rule?.windows ?: emptyList()
            if (isRestricted && windows.isNotEmpty()) {
                val zonedNow    = Instant.ofEpochMilli(now).atZone(input.zone)
                val dow         = zonedNow.dayOfWeek.value               // 1=Mon … 7=Sun
                val prevDow     = if (dow == 1) 7 else dow - 1
                val nowMins     = zonedNow.hour * 60 + zonedNow.minute

                // A window with end ≤ start is overnight and belongs to the day it starts. A
                // Friday window from 21:00 to 02:00 is current on Friday from 21:00 and on
                // Saturday before 02:00. With start == end it covers a full 24 hours.
                fun AllowedWindow.isCurrent(): Boolean =
                    if (endMinuteOfDay <= startMinuteOfDay)
                        (dayOfWeek == dow && nowMins >= startMinuteOfDay) ||
                        (dayOfWeek == prevDow && nowMins < endMinuteOfDay)
                    else
                        dayOfWeek == dow && nowMins >= startMinuteOfDay && nowMins < endMinuteOfDay

                // When windows overlap, list order decides which one counts.
                val currentWindow = windows.firstOrNull { it.isCurrent() }
                if (currentWindow == null) {
                    // Find the next window start
                    val zonedNow2  = Instant.ofEpochMilli(now).atZone(input.zone)
                    val nowMins2   = zonedNow2.hour * 60 + zonedNow2.minute
                    // Offsets 0 to 7 include the same weekday next week, so a window earlier today
                    // on today's weekday is found at offset 7. At offset 0, only starts strictly
                    // after now qualify.
                    for (offset in 0L..7L) {
                        val candidateDate = zonedNow2.toLocalDate().plusDays(offset)
                        val candidateDow  = candidateDate.dayOfWeek.value
                        val nextStart = windows
                            .filter { it.dayOfWeek == candidateDow }
                            .map { it.startMinuteOfDay }
                            .filter { offset > 0L || it > nowMins2 }
                            .minOrNull()
                        if (nextStart != null) {
                            return Blocked(BlockReason.OUTSIDE_WINDOW, nextAvailableEpochMs = atMinute(candidateDate, nextStart, input.zone))
                        }
                    }
                    // This is reached only when no window has a dayOfWeek in 1..7.
                    return Blocked(BlockReason.OUTSIDE_WINDOW)
                }

                // In a window — count the time to that window's end towards soonest
                val windowEndMs = if (currentWindow.endMinuteOfDay <= currentWindow.startMinuteOfDay) {
                    // Overnight window: end may be today or tomorrow
                    if (dow == currentWindow.dayOfWeek && nowMins >= currentWindow.startMinuteOfDay) {
                        // A window that started today ends tomorrow. One that started yesterday
                        // ends today.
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
    }
}

private fun atMinute(date: java.time.LocalDate, minuteOfDay: Int, zone: ZoneId): Long {
    // A minuteOfDay of 1440 or more rolls over into later days, so 1500 becomes 01:00 on the next
    // day.
    val daysBump = (minuteOfDay / 1440).toLong()
    val m = minuteOfDay % 1440
    val actualDate = date.plusDays(daysBump)
    // java.time resolves local times that fall in a gap or an overlap of the zone's offsets.
    return actualDate.atTime(java.time.LocalTime.of(m / 60, m % 60))
        .atZone(zone).toInstant().toEpochMilli()
}
