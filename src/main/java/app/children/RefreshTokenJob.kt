/*
 * Trades the session's refresh token for a new token pair, stores both tokens and marks the user
 * logged in.
 */
package app.children

import com.dramenia.hooshyarak.remote.dto.RefreshRequest

class RefreshTokenJob(
    private val store: AuthRepository,
    private val session: Tokens
) {
    suspend fun run() {
        val response = store.api.refresh(RefreshRequest(session.refreshToken))
        val accessToken = response.accessToken
        val refreshToken = response.refreshToken
        store.tokens.run {
            // apply() writes asynchronously.
            prefs.value.edit()
                .putString("access_token", accessToken)
                .putString("refresh_token", refreshToken)
                .apply()
            loggedIn.value = true
        }
    }
}
