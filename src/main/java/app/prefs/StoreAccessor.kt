/*
 * A function object whose caseIndex selects what invoke does against a PrefsStore: read the
 * recovery hash, parse the lockout state, clear everything, build the preferences, read pin_hash
 * or read last_unlock. PrefsStore passes 3 as its lazy initializer; the other cases go through
 * getPrefs and so open the store on first use.
 */
package app.prefs

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.pin.LockoutState
import timber.log.Timber

class StoreAccessor(
  private val store: PrefsStore,
  private val caseIndex: Int,
) : (() -> Any?) {
  override fun invoke(): Any? {
    return when (caseIndex) {
      0 -> store.getPrefs().getString(PrefsStore.KEY_RECOVERY_HASH, null)

      1 -> {
        val raw = store.getPrefs().getString(PrefsStore.KEY_LOCKOUT, null)
        // Stored as "int:int:long"; a missing or unreadable value yields a fresh state.
        runCatching {
          // "3:2:60000" gives LockoutState(3, 2, 60000); a null raw makes !! throw, which
          // runCatching also turns into the default state.
          val parts = raw!!.split(":")
          LockoutState(parts[0].toInt(), parts[1].toInt(), parts[2].toLong())
        }.getOrDefault(LockoutState())
      }

      // Returns Unit; apply() removes every key asynchronously.
      2 -> store.getPrefs().edit().clear().apply()

      3 -> {
        // Falls back to plain preferences when encrypted storage can't be opened.
        store.context.let { ctx -> runCatching {
          val masterKey = MasterKey.Builder(ctx)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
          EncryptedSharedPreferences.create(
            ctx,
            "kids_launcher_pin",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
          )
        }.getOrElse {
          Timber.w(it, "Encrypted preferences unavailable, using plain preferences")
          ctx.getSharedPreferences("kids_launcher_pin", Context.MODE_PRIVATE)
        } }
      }

      4 -> store.getPrefs().getString("pin_hash", null)

      else -> {
        // contains() lets an unset value come back as null instead of the 0 default.
        if (store.getPrefs().contains("last_unlock")) store.getPrefs().getLong("last_unlock", 0) else null
      }
    }
  }
}
