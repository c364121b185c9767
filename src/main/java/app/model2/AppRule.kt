/*
 * A per-profile rule for one package. It holds a mode, an optional daily minute limit, time
 * windows and a category.
 */
package app.model2

data class AppRule(
    val id: Long = 0,
    val profileId: Long,
    val packageName: String,
    val mode: RuleMode,
    val dailyLimitMinutes: Int?,
    val windows: List<TimeWindow> = emptyList(),
    val updatedAt: Long = 0L,
    val category: AppCategory = AppCategory.UNCATEGORIZED
)
