package app.profile.dao

/** Total usage time of one package on one date. */
data class DailyAppUsageRow(
    val dateKey: String,
    val packageName: String,
    val totalMs: Long
)
