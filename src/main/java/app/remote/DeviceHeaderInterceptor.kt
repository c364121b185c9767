package app.remote

import app.prefs.CredentialsStore
import app.prefs.InstallIdStore
import app.sync.ServerUrls
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends every device API call to the server that the settings name, with the install id and,
 * once the device is registered, its credentials as "Authorization: Device <id>.<secret>".
 */
class DeviceHeaderInterceptor(
    private val installId: InstallIdStore,
    private val credentials: CredentialsStore,
    private val urls: ServerUrls,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().onServer(urls).newBuilder()
            .header("X-Install-Id", installId.getOrCreateInstallId())
        // Before registration there are no credentials, and the register call goes out unsigned.
        credentials.loadCredentials()?.let { builder.header("Authorization", "Device ${it.deviceId}.${it.deviceSecret}") }
        return chain.proceed(builder.build())
    }
}

/**
 * Moves a request from Retrofit's placeholder base (http://localhost/) onto the configured
 * server, keeping its path (under the server's own path, if any) and query. An address that
 * can't be parsed leaves the request as it is.
 */
internal fun Request.onServer(urls: ServerUrls): Request {
    val base = urls.resolveBaseUrl().toHttpUrlOrNull() ?: return this
    val target = base.newBuilder()
        .encodedPath(base.encodedPath.trimEnd('/') + url.encodedPath)
        .encodedQuery(url.encodedQuery)
        .build()
    return newBuilder().url(target).build()
}
