/*
 * Feeds CooldownExpiry.evaluate one EvaluationInput per case, for com.game in UTC, and compares
 * the result with an expected Allowed or Blocked. The decide helper supplies a 60-minute
 * restricted rule, a 21:00 to 07:00 bedtime and no overrides by default. Each case changes only
 * the input it is about. Used minutes go in as milliseconds, in both usage fields.
 */
package app.policy

import app.model2.Allowed
import app.model2.AppRule
import app.model2.BlockReason
import app.model2.Blocked
import app.model2.GlobalRules
import app.model2.Override
import app.model2.OverrideKind
import app.model2.RuleEntry
import app.model2.RuleMode
import java.time.LocalDateTime
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test
import usage.limit.EvaluationInput

class BlockDecisionTest {
    private val zone = ZoneOffset.UTC
    private fun at(day: Int, hour: Int, minute: Int = 0) =
        LocalDateTime.of(2024, 1, day, hour, minute).toInstant(zone).toEpochMilli() // 2024-01-01 is a Monday

    private val game = AppRule(profileId = 1, packageName = "com.game", mode = RuleMode.RESTRICTED, dailyLimitMinutes = 60)
    /**
     * Bedtime is in minutes of the day, 21 * 60 = 1260 to 7 * 60 = 420; with the start above the
     * end it spans midnight.
     */
    private val bedtime = GlobalRules(1, null, 21 * 60, 7 * 60, null, null, false)

    private fun decide(now: Long, rule: AppRule? = game, usedMin: Long = 0, overrides: List<Override> = emptyList(), global: GlobalRules? = bedtime) =
        CooldownExpiry().evaluate(EvaluationInput("com.game", now, zone, rule, global, overrides, usedMin * 60_000, usedMin * 60_000))

    /**
     * Overrides made here expire at 23:59 on day 1, so a case on day 2 sees them as expired.
     */
    private fun override(kind: OverrideKind, value: Int = 0, pkg: String? = "com.game") = Override(1, 1, pkg, kind, value, at(1, 23, 59))

    @Test
    fun appWithinItsLimitIsAllowedAndOneOverItIsBlocked() {
        // 30 of the 60 minutes used leaves 30; at 60 the limit counts as reached.
        assertEquals(Allowed(30, listOf(5, 1)), decide(at(1, 10), usedMin = 30))
        assertEquals(Blocked(BlockReason.DAILY_LIMIT_REACHED), decide(at(1, 10), usedMin = 60))
        assertEquals(Blocked(BlockReason.NOT_APPROVED), decide(at(1, 10), rule = null))
        assertEquals(Blocked(BlockReason.NOT_APPROVED), decide(at(1, 10), rule = game.copy(mode = RuleMode.BLOCKED)))
    }

    @Test
    fun outsideItsWindowTheNextOpeningIsGiven() {
        val windowed = game.copy(windows = listOf(RuleEntry(1, 16 * 60, 18 * 60), RuleEntry(3, 9 * 60, 10 * 60)))
        // At 10:00 on day 1 the next opening is that day's 16:00 entry; at 19:00, past it, the
        // next is day 3's 09:00 entry.
        assertEquals(Blocked(BlockReason.OUTSIDE_WINDOW, at(1, 16)), decide(at(1, 10), rule = windowed))
        assertEquals(Blocked(BlockReason.OUTSIDE_WINDOW, at(3, 9)), decide(at(1, 19), rule = windowed))
        // Inside the window the remaining time runs to the window's end, before the daily limit.
        assertEquals(Allowed(30, listOf(5, 1)), decide(at(1, 17, 30), rule = windowed))
    }

    @Test
    fun bedtimeBlocksUntilItsEndOvernight() {
        // 22:30 and 01:00 both fall in the overnight bedtime, so each block runs to 07:00 on day
        // 2; at 07:00 the app is allowed again with its full 60 minutes.
        assertEquals(Blocked(BlockReason.BEDTIME, at(2, 7)), decide(at(1, 22, 30)))
        assertEquals(Blocked(BlockReason.BEDTIME, at(2, 7)), decide(at(2, 1)))
        assertEquals(Allowed(60, listOf(5, 1)), decide(at(2, 7)))
    }

    @Test
    fun overridesInForceChangeTheDecision() {
        // 15 extra minutes on a used-up 60 leave 15; a LOCK_NOW with no package still blocks this
        // app; PAUSE_LIMITS gives no remaining time and an empty list.
        assertEquals(Allowed(15, listOf(5, 1)), decide(at(1, 10), usedMin = 60, overrides = listOf(override(OverrideKind.EXTRA_MINUTES, 15))))
        assertEquals(Blocked(BlockReason.LOCKED_BY_PARENT), decide(at(1, 10), overrides = listOf(override(OverrideKind.LOCK_NOW, pkg = null))))
        assertEquals(Allowed(null, emptyList()), decide(at(1, 10), usedMin = 60, overrides = listOf(override(OverrideKind.PAUSE_LIMITS))))
        // Bedtime moved back by two hours starts at 23:00.
        val delayed = listOf(override(OverrideKind.BEDTIME_DELAY, 120, pkg = null))
        assertEquals(Allowed(60, listOf(5, 1)), decide(at(1, 22, 30), overrides = delayed))
        assertEquals(Blocked(BlockReason.BEDTIME, at(2, 7)), decide(at(1, 23, 30), overrides = delayed))
        // An override that has expired changes nothing.
        assertEquals(Blocked(BlockReason.DAILY_LIMIT_REACHED), decide(at(2, 10), usedMin = 60, overrides = listOf(override(OverrideKind.EXTRA_MINUTES, 15))))
    }
}
