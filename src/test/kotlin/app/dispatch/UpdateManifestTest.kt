/*
 * Tests manifest handling without Android. Each manifest is built from JSON text through
 * parseManifestJson and then toUpdateManifest. findAvailableUpdate then picks the newest release
 * above the app's version and works out whether the update is forced. isAllowedSourceUrl is also
 * checked directly, along with how a manifest filters its source list.
 */
package app.dispatch

import app.util.isAllowedSourceUrl
import app.util.toUpdateManifest
import app.versioning.findAvailableUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class UpdateManifestTest {
    /**
     * Each release's download URL carries its version, so an assertion can tell which release was
     * picked. Here apkMarketType is a number.
     */
    private fun release(version: String, forced: Boolean = false) =
        """{"version": "$version", "isForceUpdate": $forced, "releaseNote": "notes $version",
            "downloadUrls": [{"url": "https://dl.example/$version.apk", "sourceName": "Direct", "apkMarketType": 0, "imageBtnUrl": ""}]}"""

    private fun manifest(vararg releases: String) =
        toUpdateManifest(parseManifestJson("""{"releases": [${releases.joinToString(",")}], "sourceUpdateDataUrls": []}"""))

    @Test
    fun newestReleaseAboveTheAppsVersionIsFound() {
        // The releases arrive unsorted and include "v0.2.5" and "nightly". Even so, 0.3.0 is the
        // release found above 0.2.0.
        val m = manifest(release("0.1.9"), release("0.3.0"), release("v0.2.5"), release("0.2.0"), release("nightly"))
        val found = findAvailableUpdate(m, "0.2.0")!!
        assertEquals("0.3.0", found.latestRelease.version)
        assertEquals("https://dl.example/0.3.0.apk", found.latestRelease.downloadUrls.single().url)
        assertFalse(found.isForceUpdate)
        // A release equal to the app's version is not above it, so no update is found.
        assertNull(findAvailableUpdate(m, "0.3.0"))
    }

    @Test
    fun aForcedReleaseAboveTheAppsVersionForcesTheUpdate() {
        // The forced release 0.2.1 lies above 0.2.0, which forces the update even though the
        // newest release, 0.3.0, is not forced.
        assertTrue(findAvailableUpdate(manifest(release("0.2.1", forced = true), release("0.3.0")), "0.2.0")!!.isForceUpdate)
        // A forced release the app already has forces nothing.
        assertFalse(findAvailableUpdate(manifest(release("0.2.0", forced = true), release("0.3.0")), "0.2.0")!!.isForceUpdate)
    }

    @Test
    fun plainHttpSourcesOutsideTheAllowedHostsAreRefused() {
        // Plain HTTP passes for mirror.example with a port and a path. HTTPS passes for any host.
        // ftp is refused even for mirror.example.
        assertTrue(isAllowedSourceUrl("http://mirror.example:44443/files/app-update.json"))
        assertTrue(isAllowedSourceUrl("https://any.example/app-update.json"))
        assertFalse(isAllowedSourceUrl("http://other.example/app-update.json"))
        assertFalse(isAllowedSourceUrl("ftp://mirror.example/app-update.json"))
        // Refused sources in a manifest never reach the store.
        val m = toUpdateManifest(parseManifestJson("""{"releases": [${release("1.0")}],
            "sourceUpdateDataUrls": [" https://new.example/u.json ", "http://other.example/u.json", ""]}"""))
        // The surrounding spaces are trimmed, the blank entry is dropped, and the plain-HTTP
        // source to other.example is dropped.
        assertEquals(listOf("https://new.example/u.json"), m.sources)
    }
}
