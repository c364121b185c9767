package app.service

/** A child's request for more time, as the parent sees it; createdAt is epoch ms, 0 when unknown. */
data class TimeRequest(
    val id: String,
    val deviceId: String,
    val packageName: String,
    val requestedMinutes: Int,
    val status: String,
    val createdAt: Long,
)
