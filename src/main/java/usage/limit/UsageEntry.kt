package usage.limit

import app.model2.AppCategory

/** One stretch of app use, as the category policy counts it: its category, start and length. */
data class UsageEntry(
	val category: AppCategory,
	val startEpochMs: Long,
	val durationMs: Long,
)
