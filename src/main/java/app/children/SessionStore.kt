/*
 * Keeps the access token, refresh token and phone number in an encrypted preferences file, and
 * mirrors the logged-in status and phone as StateFlows. Both flows are seeded from the file at
 * construction, so prefs is opened then rather than lazily. Code that writes tokens directly must
 * also update loggedIn and phoneState, as clearPrefs does.
 */
package app.children

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionStore(private val context: Context) {
  val prefs = lazy {
    EncryptedSharedPreferences.create(
      context,
      "session_store",
      MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
  }

  val loggedIn = MutableStateFlow(hasTokens())
  val loggedInFlow = loggedIn.asStateFlow()

  val phoneState = MutableStateFlow(prefs.value.getString("phone", null))
  val phoneFlow = phoneState.asStateFlow()

  fun loadTokens(): Tokens? {
    // Returns null unless both tokens are stored.
    val access = prefs.value.getString("access_token", null) ?: return null
    val refresh = prefs.value.getString("refresh_token", null) ?: return null
    return Tokens(accessToken = access, refreshToken = refresh)
  }

  fun hasTokens(): Boolean = loadTokens() != null

  fun clearPrefs() {
    prefs.value.edit().clear().apply()
    loggedIn.value = false
    phoneState.value = null
  }
}
