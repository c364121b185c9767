/*
 * Hands a pair of admin tokens to the session for admin login, then clears the password and the
 * login busy flag. On success it calls onLoginSuccess; on failure it logs the error and stores it.
 */
package app.feedback

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import retrofit2.HttpException
import timber.log.Timber

internal suspend fun CoroutineScope.saveTokens(host: AdminFeedbackViewModel, accessToken: String, refreshToken: String) {
    runCatching { host.session.loginAdmin(accessToken, refreshToken) }
        .onSuccess {
            host.state.update { it.copy(loginBusy = false, loginError = null, password = "") }
            host.onLoginSuccess()
        }
        .onFailure { error ->
            if (error is CancellationException) throw error
            Timber.w(error)
            // HTTP failures are shown as Network errors, and any other failure as Unknown.
            host.state.update { it.copy(loginBusy = false, loginError = if (error is HttpException) FeedbackError.Network else FeedbackError.Unknown, password = "") }
        }
}
