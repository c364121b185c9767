/*
 * Reads this device's pairing identifier and secret from a private preferences file, which is
 * opened lazily on first use, and can wipe that file.
 */
package app.prefs

import android.content.Context

class CredentialsStore(private val context: Context) {
  val prefs by lazy {
    context.getSharedPreferences("kids_launcher_credentials", Context.MODE_PRIVATE)
  }

  fun loadCredentials(): Credentials? {
    // Both keys must be present; if either is missing the result is null, never a half-filled
    // Credentials.
    val deviceId = prefs.getString(KEY_DEVICE_ID, null) ?: return null
    val deviceSecret = prefs.getString(KEY_DEVICE_SECRET, null) ?: return null
    return Credentials(deviceId = deviceId, deviceSecret = deviceSecret)
  }

  /** Forgets this device's credentials; the device must pair again. */
  fun clear() {
    // Removes every key in this preferences file; apply() writes to disk asynchronously.
    prefs.edit().clear().apply()
  }

  private companion object {
    private const val KEY_DEVICE_ID = "device_id"
    private const val KEY_DEVICE_SECRET = "device_secret"
  }
}
