/*
 * Walks the whole app from launch to a device-mode switch. The mode store is set to BOTH with the
 * wizard done and a PIN set, then MainActivity is launched and the PIN is typed on the keypad. The
 * test then moves through settings and the security section to the device-mode action and confirms
 * its warning. Finally it waits until the stored mode is PARENT, and checks that the mode
 * controller holds PARENT and reports enforcement disabled.
 */
package app.ui.settings

import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl2
import app.mode.ParentMode
import app.mode.PreferenceModeStore
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The device-mode section of the security settings, from the start as MainActivity shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HooshyarakApp::class)
class DeviceModeSwitchTest {
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
    /**
     * The app's generated component, through which the test reaches the same store, verifier and
     * controller instances the activity uses.
     */
    private val graph = app.generatedComponent() as SingletonComponentImpl2

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Each poll idles the main looper so that posted work runs while the rule waits up to 10
     * seconds for the text.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(text: String) {
        waitForText(text)
        rule.onNodeWithText(text).performClick()
    }

    @Test
    fun aBothDeviceSwitchesToParentThroughTheSectionAndItsWarning() {
        val store = graph.modeSourceProvider.get() as PreferenceModeStore
        runBlocking {
            store.save(ParentMode.BOTH)
            store.saveNeedsWizard(false)
            graph.pinVerifier.get().setPin("2468")
        }
        ActivityScenario.launch(MainActivity::class.java)
        waitForText(app.getString(R.string.pin_gate_title))
        "2468".forEach { rule.onNodeWithText(it.toString()).performClick() }
        tap(app.getString(R.string.remote_unlock))
        tap(app.getString(R.string.nav_settings))
        val security = app.getString(R.string.settings_security_title)
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(security))
        tap(security)
        val toParent = app.getString(R.string.device_mode_po_pull_fota)
        // Waits until the section shows its current-mode line, formatted with
        // settings_device_mode_po, before looking for the switch.
        waitForText(app.getString(R.string.settings_device_mode_current, app.getString(R.string.settings_device_mode_po)))
        // The option is scrolled into view first because it may lie below the fold; onNode needs
        // exactly one scrollable node here.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(toParent))
        tap(toParent)

        waitForText(app.getString(R.string.mode_switch_to_parent_title))
        // The warning dialog must also carry the mode_fctp_title text, not just its own title.
        rule.onNodeWithText(app.getString(R.string.mode_fctp_title)).assertExists()
        tap(app.getString(R.string.device_mode_switch_confirm))

        // The stored mode is read from the store's flow, not from the UI, and the looper is idled
        // on each poll so the switch's work can finish.
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { store.modeFlow.first() } == ParentMode.PARENT
        }
        assertTrue(graph.modeController.get().isEnforcementDisabled())
        assertEquals(ParentMode.PARENT, graph.modeController.get().modeHolder.value)
    }
}
