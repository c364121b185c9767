/*
 * Drives the parent's session by calling the remote API for admin login, OTP verification, logout
 * and account deletion, and keeps local state in step with it. A successful login wipes all local
 * data through clearLocalData, writes the new access and refresh tokens and phone to the session
 * store, then sets the logged-in flag. Logout clears local data whether or not the server call
 * succeeds. Account deletion clears it only when the call succeeds.
 */
package app.children

import androidx.datastore.preferences.core.edit
import com.dramenia.hooshyarak.remote.ParentApi
import com.dramenia.hooshyarak.remote.dto.AdminLoginRequest
import com.dramenia.hooshyarak.remote.dto.OtpVerifyRequest
import com.dramenia.hooshyarak.remote.dto.RefreshRequest
import kotlinx.coroutines.sync.Mutex
import app.prefs.TicketStore

class AuthRepository(
  val api: ParentApi,
  val tokens: SessionStore,
  private val selected: ChildSelection,
  private val alerts: AlertStore,
  private val feedbackStore: TicketStore,
) {
  val loggedInFlow = tokens.loggedInFlow
  val phoneFlow = tokens.phoneFlow

  val mutex = Mutex()

  /**
   * Each store after the token prefs is cleared inside its own try, so one failure does not stop
   * the rest. From the alert file only the timestamp key is removed.
   */
  private suspend fun clearLocalData() {
    tokens.clearPrefs()

    // Clear all DataStore data
    try {
      selected.dataStore.edit { it.clear() }
    } catch (e: Throwable) {}

    ChildIdCache.clear()

    // Clear SharedPreferences (tickets, alerts)
    try {
      alerts.prefs.value.edit().remove("last_alert_epoch_ms").apply()
    } catch (e: Throwable) {}
    try {
      feedbackStore.saveTickets(emptyList())
    } catch (e: Throwable) {}
  }

  suspend fun deleteAccount(): Boolean {
    return runCatching { api.deleteAccount() }.onSuccess {
      clearLocalData()
    }.isSuccess
  }

  suspend fun logout() {
    val cur = tokens.loadTokens()
    if (cur != null) {
      runCatching { api.logout(RefreshRequest(cur.refreshToken)) }
    }
    clearLocalData()
  }

  suspend fun logoutOthers(): Boolean {
    val cur = tokens.loadTokens() ?: return false
    return runCatching { api.logoutOthers(RefreshRequest(cur.refreshToken)) }
      .isSuccess
  }

  suspend fun loginAdmin(phone: String, password: String) {
    val resp = api.adminLogin(AdminLoginRequest(phone, password))
    // Clear old data before persisting the new tokens
    clearLocalData()
    // These keys are the ones SessionStore.loadTokens reads back. If adminLogin throws, nothing is
    // cleared or written.
    tokens.prefs.value.edit()
      .putString("access_token", resp.accessToken)
      .putString("refresh_token", resp.refreshToken)
      .apply {
        if (!phone.isNullOrBlank()) {
          putString("phone", phone)
          tokens.phoneState.value = phone
        }
      }
      .apply()
    tokens.loggedIn.value = true
  }

  suspend fun verifyOtp(phone: String, code: String) {
    val resp = api.otpVerify(OtpVerifyRequest(phone, code))
    // Clear old data before persisting the new tokens
    clearLocalData()
    tokens.prefs.value.edit()
      .putString("access_token", resp.accessToken)
      .putString("refresh_token", resp.refreshToken)
      .apply {
        if (!phone.isNullOrBlank()) {
          putString("phone", phone)
          tokens.phoneState.value = phone
        }
      }
      .apply()
    tokens.loggedIn.value = true
  }
}
