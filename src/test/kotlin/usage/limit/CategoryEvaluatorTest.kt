/*
 * Checks CategoryEvaluator's budget arithmetic and SessionUsageMapper. With the base policy,
 * entertainment has 30 minutes, and each 20 minutes of learning after the quota is spent earns
 * another 30. Each UsageEntry is a category, a start time and a duration in milliseconds.
 * computeRemainingBudget turns the entries into remaining entertainment time and the learning
 * still needed for the next quota. isAllowed decides from that budget whether a category may open.
 */
package usage.limit

import app.model2.AppCategory.EDUCATIONAL
import app.model2.AppCategory.ENTERTAINMENT
import app.model2.AppCategory.UNCATEGORIZED
import app.model2.UsageSession
import com.dramenia.hooshyarak.domain.model.CategoryPolicy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CategoryEvaluatorTest {
    /**
     * One minute in milliseconds. Every time below is a multiple of it.
     */
    private val min = 60_000L
    /**
     * Base policy: 30 entertainment minutes a day, and 20 learning minutes earn each further
     * quota.
     */
    private val policy = CategoryPolicy(enabled = true, entertainmentQuotaMinutes = 30, requiredEducationMinutes = 20)

    private fun budget(p: CategoryPolicy, vararg entries: UsageEntry) =
        CategoryEvaluator.computeRemainingBudget(p, entries.toList())

    @Test
    fun disabledPolicyAllowsEverything() {
        val off = policy.copy(enabled = false)
        val b = budget(off, UsageEntry(ENTERTAINMENT, 0, 600 * min))
        // A disabled policy reports no limit at all: Long.MAX_VALUE remaining, even after 600
        // minutes.
        assertEquals(Long.MAX_VALUE, b.entertainmentRemainingMs)
        assertTrue(CategoryEvaluator.isAllowed(off, b, ENTERTAINMENT))
    }

    @Test
    fun entertainmentRunsOutThenEducationEarnsItBack() {
        // 30 of 30 minutes used: games lock, learning stays open, 20 learning minutes are asked.
        val spent = budget(policy, UsageEntry(ENTERTAINMENT, 0, 30 * min))
        assertTrue(spent.isActive())
        // Nothing has been earned yet, so all 20 minutes of the first learning unit are still
        // required.
        assertEquals(20 * min, spent.educationRemainingMsInCurrentUnit)
        assertFalse(CategoryEvaluator.isAllowed(policy, spent, ENTERTAINMENT))
        assertFalse(CategoryEvaluator.isAllowed(policy, spent, UNCATEGORIZED))
        assertTrue(CategoryEvaluator.isAllowed(policy, spent, EDUCATIONAL))
        // Learning stays open only while educationalAlwaysAvailable holds.
        assertFalse(CategoryEvaluator.isAllowed(policy.copy(educationalAlwaysAvailable = false), spent, EDUCATIONAL))

        // 45 learning minutes after that earn two quotas (one per 20 minutes) and carry 5.
        val earned = budget(policy, UsageEntry(EDUCATIONAL, 40 * min, 45 * min), UsageEntry(ENTERTAINMENT, 0, 30 * min))
        // Learning starts at minute 40, after the quota is spent, and lasts 45 minutes, which is 2
        // units of 20. That earns 2 × 30 = 60 minutes, so 30 + 60 − 30 used = 60 remain.
        assertEquals(60 * min, earned.entertainmentRemainingMs)
        // The 5 minutes beyond the two units count toward the next one, so 20 − 5 = 15 are still
        // needed.
        assertEquals(15 * min, earned.educationRemainingMsInCurrentUnit)
        assertTrue(CategoryEvaluator.isAllowed(policy, earned, ENTERTAINMENT))
    }

    @Test
    fun learningBeforeTheQuotaIsUsedEarnsNothingUnlessCounted() {
        val entries = arrayOf(UsageEntry(EDUCATIONAL, 0, 20 * min), UsageEntry(ENTERTAINMENT, 30 * min, 40 * min))
        // The 20 learning minutes come before the quota is spent, so they earn nothing: 30 − 40 =
        // −10. The remaining time can go negative.
        assertEquals(-10 * min, budget(policy, *entries).entertainmentRemainingMs)
        // With countEducationDuringEntertainment, those 20 minutes earn one quota: 30 + 30 − 40 =
        // 20.
        assertEquals(20 * min, budget(policy.copy(countEducationDuringEntertainment = true), *entries).entertainmentRemainingMs)
    }

    @Test
    fun uncategorizedCountsAsEntertainmentOnlyWhenThePolicySaysSo() {
        val free = policy.copy(treatUncategorizedAsEntertainment = false)
        val b = budget(free, UsageEntry(UNCATEGORIZED, 0, 50 * min))
        // Uncategorized time is not counted against entertainment here, so the full 30 minutes
        // stay.
        assertEquals(30 * min, b.entertainmentRemainingMs)
        // The base policy counts uncategorized time: 30 − 50 = −20.
        assertEquals(-20 * min, budget(policy, UsageEntry(UNCATEGORIZED, 0, 50 * min)).entertainmentRemainingMs)
        // Entertainment is used up, yet uncategorized apps stay allowed under this policy.
        assertTrue(CategoryEvaluator.isAllowed(free, budget(free, UsageEntry(ENTERTAINMENT, 0, 30 * min)), UNCATEGORIZED))
    }

    @Test
    fun sessionsMapToTheirRuleCategory() {
        val sessions = listOf(
            UsageSession(1, 1, "edu.app", 1_000, 61_000, "2024-01-01"),
            UsageSession(2, 1, "other.app", 5_000, 4_000, "2024-01-01"),
        )
        // Packages missing from the map become UNCATEGORIZED.
        val entries = SessionUsageMapper.toUsageEntries(sessions, mapOf("edu.app" to EDUCATIONAL))
        // The duration is end minus start: 61,000 − 1,000 = 60,000. A session ending before it
        // starts (4,000 < 5,000) yields 0, not a negative duration.
        assertEquals(listOf(UsageEntry(EDUCATIONAL, 1_000, 60_000), UsageEntry(UNCATEGORIZED, 5_000, 0)), entries)
    }
}
