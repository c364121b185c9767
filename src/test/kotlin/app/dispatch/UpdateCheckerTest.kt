package app.dispatch

import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The whole check against a manifest served on 127.0.0.1. The sources the code names are fixed
 * and always tried first, so the system proxy setting points all of the check's traffic at the
 * local server: the plain-HTTP default is answered there, the HTTPS ones fail at CONNECT.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = mutableListOf<String>()
    private var body = ""
    private val proxyKeys = listOf("http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort")
    private val saved = proxyKeys.associateWith { System.getProperty(it) }

    @Before
    fun serve() {
        server.createContext("/") { ex ->
            requests += ex.requestURI.toString()
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val port = server.address.port.toString()
        listOf("http", "https").forEach {
            System.setProperty("$it.proxyHost", "127.0.0.1")
            System.setProperty("$it.proxyPort", port)
        }
    }

    @After
    fun stop() {
        server.stop(0)
        saved.forEach { (k, v) -> if (v == null) System.clearProperty(k) else System.setProperty(k, v) }
    }

    private val store by lazy { UpdateSourceStore(ApplicationProvider.getApplicationContext()) }

    private fun check(): UpdateCheckResult = runBlocking { UpdateChecker(store).check("0.2.0") }

    @Test
    fun theCheckFetchesTheManifestFindsTheUpdateAndKeepsItsSources() {
        val note = "n".repeat(20_000)
        body = """{"sourceUpdateDataUrls": ["https://new.example/app-update.json", "http://other.example/u.json"],
            "releases": [{"version": "0.3.0", "isForceUpdate": "TRUE", "releaseNote": "$note",
                "downloadUrls": [{"url": "https://dl.example/a.apk", "sourceName": "Site", "apkMarketType": "direct", "imageBtnUrl": ""}]},
              {"version": "0.1.0", "releaseNote": "old", "downloadUrls": []}]}"""
        val info = (check() as UpdateCheckResult.Available).info
        assertEquals("0.3.0", info.latestRelease.version)
        assertTrue(info.isForceUpdate)
        assertEquals(note, info.latestRelease.releaseNote)
        assertEquals("https://dl.example/a.apk", info.latestRelease.url)
        // Answered by the first plain-HTTP default, with its cache-buster.
        assertTrue(requests.single(), requests.single().matches(Regex("http://203\\.0\\.113\\.10:44443/files/app-update\\.json\\?ver=\\d+")))
        assertEquals(listOf("https://new.example/app-update.json"), runBlocking { store.getSourceUrls(emptyList()) })
    }

    @Test
    fun aMalformedManifestFromEverySourceFailsTheCheck() {
        body = """{"releases": [{"version": "0.3.0", "downloadUrls": "#"}]}"""
        assertEquals(UpdateCheckResult.Failed, check())
        assertEquals(2, requests.size)
    }

    @Test
    fun onlyAnUpdateThatIsNotForcedCanBeDismissed() {
        val state = CheckState(UpdateChecker(store))
        val release = ReleaseInfo(false, "0.3.0", emptyList(), "")
        state.resultFlow.value = UpdateInfo(isForceUpdate = true, latestRelease = release)
        state.dismiss()
        assertEquals(release, state.results.value?.latestRelease)
        state.resultFlow.value = UpdateInfo(isForceUpdate = false, latestRelease = release)
        state.dismiss()
        assertNull(state.results.value)
    }
}
