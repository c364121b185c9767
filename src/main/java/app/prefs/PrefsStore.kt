/*
 * Writes lockout state and the recovery hash into PIN preferences on the IO dispatcher. The
 * SharedPreferences instance comes lazily from StoreAccessor case 3, which tries an encrypted file
 * first, and StoreAccessor's other cases read through getPrefs.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.pin.LockoutState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrefsStore(val context: Context) {
  /**
   * lazy is synchronized by default, so the store is built once even if threads race on first
   * access; the Any? type is why getPrefs casts.
   */
  private val prefs: Lazy<Any?> = lazy(StoreAccessor(this, 3))

  fun getPrefs(): SharedPreferences = prefs.value as SharedPreferences

  suspend fun <T> withIo(block: () -> T): T = withContext(Dispatchers.IO) { block() }

  suspend fun saveLockout(state: LockoutState) {
    withIo {
      getPrefs().edit().putString(KEY_LOCKOUT, state.encode()).apply()
    }
  }

  suspend fun saveRecoveryHash(hash: String) {
    withIo {
      getPrefs().edit().putString(KEY_RECOVERY_HASH, hash).apply()
    }
  }

  companion object {
    const val KEY_LOCKOUT = "lockout"
    const val KEY_RECOVERY_HASH = "recovery_hash"
  }
}
