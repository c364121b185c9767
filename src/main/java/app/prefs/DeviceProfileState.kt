package app.prefs

/**
 * Null profile ids mean none is set. Schedules are kept as raw JSON text.
 */
data class DeviceProfileState(
    val activeProfileId: String?,
    val defaultProfileId: String?,
    val activationMode: String,
    val pinnedProfileId: String?,
    val pinnedUntilMs: Long,
    val schedulesJson: String?,
)
