/*
 * Builds LauncherThemeViewModel over a ThemeRepository of bundled asset themes and a
 * PreferencesStore, with TestNet's billing in its unpaid state. After the three themes load, it
 * refreshes with the key 7, which is also used for reading the stored choice. Selecting "meadow"
 * is expected to be stored and become active. Selecting "night" is expected only to set
 * lockedTheme, leaving both the active theme and the stored choice at "meadow".
 */
package launcher

import app.remote.TestNet
import app.themes.AssetFileSource
import app.themes.PreferencesStore
import app.themes.ThemeRepository
import app.themes.ThemeSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class LauncherThemeViewModelTest {
    private val net = TestNet()
    private val preferences = PreferencesStore(net.context)

    @After
    fun stop() = net.server.stop()

    @Test
    fun theFreePlanKeepsAFreeThemeAndLocksAGoldOne() {
        // As the graph builds it: the bundled themes and the billing state (unpaid: the free plan).
        val vm = LauncherThemeViewModel(ThemeRepository(ThemeSource(AssetFileSource(net.context)), preferences), net.billing)
        // Themes load asynchronously, so nothing is selected until all three are present.
        waitUntil { vm.uiState.value.themes.size == 3 }
        vm.refresh(7L)

        vm.selectTheme("meadow")
        // For half a second at least: the stored choice comes back through a flow.
        val start = System.currentTimeMillis()
        // All three conditions must hold in the same poll; each poll reads the stored choice's
        // current value through first().
        waitUntil { System.currentTimeMillis() >= start + 500 && runBlocking { preferences.selectedThemeId(7L).first() } == "meadow" && vm.uiState.value.activeTheme.themeId == "meadow" }
        assertEquals("meadow", vm.uiState.value.activeTheme.themeId)

        vm.selectTheme("night")
        // Read without waiting: the locked outcome is expected in the state as soon as selectTheme
        // returns.
        assertEquals("night", vm.uiState.value.lockedTheme?.themeId)
        assertEquals("meadow", vm.uiState.value.activeTheme.themeId)
        // The locked choice must not reach storage.
        assertEquals("meadow", runBlocking { preferences.selectedThemeId(7L).first() })
    }
}
