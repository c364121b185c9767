package app.auth

import app.children.AuthRepository
import app.children.RefreshTokenJob
import app.children.SessionStore
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 on a parent API call by refreshing the tokens once and sending the call again
 * with the new access token. The repository comes through its provider, because AuthRepository
 * itself needs the ParentApi built over the client that holds this authenticator.
 */
class TokenAuthenticator(
    private val sessionProvider: Provider<*>,
    private val tokens: SessionStore,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val sent = response.request.header("Authorization")?.removePrefix("Bearer ") ?: return null
        // Once only: a retried call that fails again, or a refused refresh itself, ends here.
        if (response.priorResponse != null || response.request.url.encodedPath.endsWith("v1/auth/refresh")) return null
        val repository = sessionProvider.get() as AuthRepository
        val access = runBlocking {
            // Calls failing together refresh one at a time; the later ones find the new token.
            repository.mutex.withLock {
                val current = tokens.loadTokens() ?: return@withLock null
                if (current.accessToken != sent) return@withLock current.accessToken
                runCatching { RefreshTokenJob(repository, current).run() }.getOrNull() ?: return@withLock null
                tokens.loadTokens()?.accessToken
            }
        } ?: return null
        return response.request.newBuilder().header("Authorization", "Bearer $access").build()
    }
}
