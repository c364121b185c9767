/*
 * Converts raw sessions into usage entries for CategoryEvaluator. Unmapped packages fall back to
 * UNCATEGORIZED, and negative durations are clamped to zero.
 */
package usage.limit

import app.model2.AppCategory
import app.model2.UsageSession

object SessionUsageMapper {
	@JvmStatic
	fun toUsageEntries(
		sessions: List<UsageSession>,
		appCategoryMap: Map<String, AppCategory>,
	): List<UsageEntry> = sessions.map { session ->
		UsageEntry(
			category = appCategoryMap[session.packageName] ?: AppCategory.UNCATEGORIZED,
			startEpochMs = session.startEpochMs,
			durationMs = (session.endEpochMs - session.startEpochMs).coerceAtLeast(0L),
		)
	}
}
