package app.model2

/**
 * One allowed time window of an app rule: a day of the week (1 = Monday ... 7 = Sunday) and minutes
 * from midnight. An end not after the start runs past midnight.
 */
data class RuleEntry(
    val dayOfWeek: Int,
    val startMinuteOfDay: Int,
    val endMinuteOfDay: Int
)

/** AppRule.windows holds RuleEntry values under this name. */
typealias TimeWindow = RuleEntry
