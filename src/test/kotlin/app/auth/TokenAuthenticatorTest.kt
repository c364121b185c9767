/*
 * Checks how the HTTP client handles a 401 from the local test server. A stale access token is
 * refreshed once and the call repeated, while a refused refresh hands the 401 back to the caller.
 * Each test clears net.sent after signing in, so only the calls under test are compared, and the
 * server is stopped after each test.
 */
package app.auth

import app.remote.TestNet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {
    private val net = TestNet()

    @After
    fun stop() = net.server.stop()

    @Test
    fun aRejectedTokenIsRefreshedOnceAndTheCallRetried() = runBlocking {
        net.signIn("09120000002")
        val before = net.session.loadTokens()!!
        // The server no longer takes this access token, as when it has run out.
        net.session.prefs.value.edit().putString("access_token", "expired").commit()
        net.sent.clear()

        assertEquals(emptyList<Any>(), net.parentApi.children())
        // Exactly three exchanges: one refresh, then a single retry that succeeds.
        assertEquals(listOf("GET /v1/children 401", "POST /v1/auth/refresh 200", "GET /v1/children 200"), net.sent)
        val after = net.session.loadTokens()!!
        assertNotEquals("expired", after.accessToken)
        assertNotEquals(before.refreshToken, after.refreshToken)
    }

    @Test
    fun aRefusedRefreshEndsWithThe401() = runBlocking {
        net.signIn("09120000003")
        // Both tokens are spoiled, so the refresh request itself is answered with 401.
        net.session.prefs.value.edit().putString("access_token", "expired").putString("refresh_token", "revoked").commit()
        net.sent.clear()

        val error = runCatching { net.parentApi.children() }.exceptionOrNull() as HttpException
        assertEquals(401, error.code())
        // No second children call follows the failed refresh.
        assertEquals(listOf("GET /v1/children 401", "POST /v1/auth/refresh 401"), net.sent)
    }
}
