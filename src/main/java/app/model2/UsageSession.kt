package app.model2

/** One foreground session of an app; endEpochMs equals startEpochMs while it is still open. */
data class UsageSession(
    val id: Long,
    val profileId: Long,
    val packageName: String,
    val startEpochMs: Long,
    val endEpochMs: Long,
    val dateKey: String
)
