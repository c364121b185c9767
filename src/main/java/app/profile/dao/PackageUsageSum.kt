package app.profile.dao

/** Total usage time of one package. */
data class PackageUsageSum(
    val packageName: String,
    val totalMs: Long
)
