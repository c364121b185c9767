/*
 * Holds an encrypted SharedPreferences file named alert_store, opened only on first read of
 * prefs.value, with AES256_SIV-encrypted keys and AES256_GCM-encrypted values.
 */
package app.children

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class AlertStore(private val context: Context) {
  val prefs = lazy {
    EncryptedSharedPreferences.create(
      context,
      "alert_store",
      MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
  }
}
