package launcher

import android.os.Looper
import app.billing.BillingGatewayImpl
import app.billing.BillingRepository
import app.billing.ParentSettingsStore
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
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class LauncherThemeViewModelTest {
    private val server = BackendStandIn().start()
    private val net = TestNet(server)
    private val preferences = PreferencesStore(net.context)

    @After
    fun stop() = server.stop()

    /** Runs the main looper for at least [atLeastMs] and until [condition] holds (the stored choice comes back through a flow). */
    private fun settle(atLeastMs: Long = 0, condition: () -> Boolean) {
        val start = System.currentTimeMillis()
        val end = start + 5_000
        while ((!condition() || System.currentTimeMillis() < start + atLeastMs) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theFreePlanKeepsAFreeThemeAndLocksAGoldOne() {
        // As the graph builds it: the bundled themes and the billing state (unpaid: the free plan).
        val billing = BillingRepository(net.parentApi, ParentSettingsStore(net.context), BillingGatewayImpl(net.context), net.auth)
        val vm = LauncherThemeViewModel(ThemeRepository(ThemeSource(AssetFileSource(net.context)), preferences), billing)
        settle { vm.uiState.value.themes.size == 3 }
        vm.refresh(7L)

        vm.selectTheme("meadow")
        settle(500) { runBlocking { preferences.selectedThemeId(7L).first() } == "meadow" && vm.uiState.value.activeTheme.themeId == "meadow" }
        assertEquals("meadow", vm.uiState.value.activeTheme.themeId)

        vm.selectTheme("night")
        assertEquals("night", vm.uiState.value.lockedTheme?.themeId)
        assertEquals("meadow", vm.uiState.value.activeTheme.themeId)
        assertEquals("meadow", runBlocking { preferences.selectedThemeId(7L).first() })
    }
}
