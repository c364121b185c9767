/*
 * Gives the installation one random UUID, created on the first request and kept in private
 * preferences so later calls return the same value.
 */
package app.prefs

import android.content.Context
import java.util.UUID

class InstallIdStore(context: Context) {
  private val prefs = context.getSharedPreferences("kids_launcher_install", Context.MODE_PRIVATE)

  /**
   * Synchronized so two threads can't each create a different ID; apply() updates the in-memory
   * map at once, so the next read sees the new value.
   */
  @Synchronized
  fun getOrCreateInstallId(): String {
    val existing = prefs.getString(KEY_INSTALL_ID, null)
    if (existing != null) return existing
    val created = UUID.randomUUID().toString()
    prefs.edit().putString(KEY_INSTALL_ID, created).apply()
    return created
  }

  private companion object {
    private const val KEY_INSTALL_ID = "install_id"
  }
}
