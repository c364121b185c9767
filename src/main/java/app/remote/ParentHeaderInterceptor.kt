package app.remote

import app.children.SessionStore
import app.sync.ServerUrls
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every parent API call to the server that the settings name, with the signed-in parent's
 * access token as "Authorization: Bearer <token>". Signed out, calls go without it.
 */
class ParentHeaderInterceptor(
    private val tokens: SessionStore,
    private val urls: ServerUrls,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().onServer(urls)
        val access = tokens.loadTokens()?.accessToken
        if (access == null || request.header("Authorization") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $access").build())
    }
}
