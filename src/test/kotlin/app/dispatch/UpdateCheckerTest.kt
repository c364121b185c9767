/*
 * Tests the whole update check against a local backend server started from BackendStandIn, which
 * each test instance starts and installs as the device's HTTP proxy before any request is made.
 * The check helper stores a manifest in the server's routes and then runs UpdateChecker
 * synchronously for app version 0.2.0. The tests cover four things: the release that is found and
 * the sources that are kept, a manifest that fails to parse, which updates can be dismissed, and
 * whether a dismissal holds across a later throttled check. After each test the proxy is put back,
 * and only then is the server stopped.
 */
package app.dispatch

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import start.useAsHttpProxy

/**
 * The whole check against the manifest of the backend stand-in, which is this device's HTTP proxy:
 * it answers the plain-HTTP sources that the code names; the HTTPS one fails at the proxy.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own started server.
     */
    private val server = BackendStandIn().start()
    /**
     * The returned function undoes the proxy setting, and stop() calls it.
     */
    private val restoreProxy = useAsHttpProxy(server.baseUrl)

    @After
    fun stop() {
        // The proxy is put back before the server stops, the reverse of the order they were set up
        // in.
        restoreProxy()
        server.stop()
    }

    /**
     * The store is built on first use and shared by the checker and by the assertions that read
     * the sources the check saved.
     */
    private val store by lazy { UpdateSourceStore(ApplicationProvider.getApplicationContext()) }

    private fun check(manifest: String): UpdateCheckResult {
        // The manifest is written while holding the lock on the routes object, the same lock the
        // other route writes and reads in these tests use.
        synchronized(server.routes) { server.routes.updateManifest = Json.parseToJsonElement(manifest) }
        // The version passed here is the one every release in the manifest is compared against.
        return runBlocking { UpdateChecker(store).check("0.2.0") }
    }

    @Test
    fun theCheckFetchesTheManifestFindsTheUpdateAndKeepsItsSources() {
        // This 20,000-character note checks that a long release note comes through whole.
        val note = "n".repeat(20_000)
        // isForceUpdate is given as the string "TRUE" and is still read as true. Of the two
        // sources, only the HTTPS one may be kept. The 0.1.0 release lies below the app's version.
        val result = check("""{"sourceUpdateDataUrls": ["https://new.example/app-update.json", "http://other.example/u.json"],
            "releases": [{"version": "0.3.0", "isForceUpdate": "TRUE", "releaseNote": "$note",
                "downloadUrls": [{"url": "https://dl.example/a.apk", "sourceName": "Site", "apkMarketType": "direct", "imageBtnUrl": ""}]},
              {"version": "0.1.0", "releaseNote": "old", "downloadUrls": []}]}""")
        val info = (result as UpdateCheckResult.Available).info
        assertEquals("0.3.0", info.latestRelease.version)
        assertTrue(info.isForceUpdate)
        assertEquals(note, info.latestRelease.releaseNote)
        assertEquals("https://dl.example/a.apk", info.latestRelease.url)
        // Plain HTTP to other.example is refused, so only the HTTPS source reaches the store.
        assertEquals(listOf("https://new.example/app-update.json"), runBlocking { store.getSourceUrls(emptyList()) })
    }

    @Test
    fun aMalformedManifestFromEverySourceFailsTheCheck() {
        // downloadUrls is a string where a list is expected, so no source yields a usable
        // manifest.
        assertEquals(UpdateCheckResult.Failed, check("""{"releases": [{"version": "0.3.0", "downloadUrls": "#"}]}"""))
    }

    @Test
    fun onlyAnUpdateThatIsNotForcedCanBeDismissed() {
        // results reflects whatever is put into resultFlow.
        val state = CheckState(UpdateChecker(store))
        val release = ReleaseInfo(false, "0.3.0", emptyList(), "")
        // A forced update survives dismiss().
        state.resultFlow.value = UpdateInfo(isForceUpdate = true, latestRelease = release)
        state.dismiss()
        assertEquals(release, state.results.value?.latestRelease)
        // An update that is not forced is cleared by dismiss(), which leaves results null.
        state.resultFlow.value = UpdateInfo(isForceUpdate = false, latestRelease = release)
        state.dismiss()
        assertNull(state.results.value)
    }

    @Test
    fun aDismissedUpdateStaysDismissedAtTheNextCheck() {
        synchronized(server.routes) {
            // isForceUpdate is left out, so the release is not forced and can be dismissed.
            server.routes.updateManifest = Json.parseToJsonElement("""{"releases": [{"version": "0.3.0", "releaseNote": "",
                "downloadUrls": [{"url": "https://dl.example/a.apk", "sourceName": "Site", "apkMarketType": "direct", "imageBtnUrl": ""}]}]}""")
        }
        val state = CheckState(UpdateChecker(store))
        // The job is invoked with the runBlocking scope and runs one check.
        runBlocking { ThrottledCheckJob(state)(this) }
        assertEquals("https://dl.example/a.apk", state.results.value?.latestRelease?.url)
        state.dismiss()

        state.lastCheckMillis = 0L // the interval has passed
        runBlocking { ThrottledCheckJob(state)(this) }
        // With the throttle out of the way, the dismissed 0.3.0 release still does not come back.
        assertNull(state.results.value)
    }
}
