/*
 * Carries the per-package and global state that one limit evaluation reads at a single moment.
 * Defaults mean callers must supply only the package, time, zone, rules and today's usage totals.
 */
package usage.limit

import app.model2.AppRule
import app.model2.GlobalRules
import app.model2.Override
import java.time.ZoneId

data class EvaluationInput(
	val packageName: String,
	val nowEpochMs: Long,
	val zone: ZoneId,

	val rule: AppRule?,
	val globalRules: GlobalRules?,
	val overrides: List<Override> = emptyList(),

	val usageTodayMs: Long,
	val totalUsageTodayMs: Long,

	val continuousUseMinutes: Int = 0,
	val breakActiveUntilEpochMs: Long? = null,
	val warnThresholdMinutes: List<Int> = defaultWarnThresholds,
	val defaultPerAppLimitMinutes: Int? = null,
	val perAppLimitsEnabled: Boolean = true,
	) {
	companion object {
		// Warn 5m and 1m before limit
		val defaultWarnThresholds = listOf(5, 1)
	}
}
