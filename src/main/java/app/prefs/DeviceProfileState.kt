/*
 * Value snapshot of a device's profile choice and schedules JSON; @JvmField exposes each property
 * to Java as a plain field without getters.
 */
package app.prefs

data class DeviceProfileState(
    @JvmField val activeProfileId: String?,
    @JvmField val defaultProfileId: String?,
    @JvmField val activationMode: String,
    @JvmField val pinnedProfileId: String?,
    @JvmField val pinnedUntilMs: Long,
    @JvmField val schedulesJson: String?,
)
