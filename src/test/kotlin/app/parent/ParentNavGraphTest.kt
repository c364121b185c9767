package app.parent

import android.os.Looper
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl2
import app.mode.ParentMode
import app.mode.PreferenceModeStore
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.R
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The parent's nav graph as MainActivity hosts it: a row of the home opens its route's screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HooshyarakApp::class)
class ParentNavGraphTest {
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
    private val graph = app.generatedComponent() as SingletonComponentImpl2

    @get:Rule
    val rule = createEmptyComposeRule()

    private fun waitFor(nodes: () -> Int) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        nodes() > 0
    }

    private fun waitForText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().size }

    @Test
    fun theHomeOpensTheControlsHubWhoseFirstRowOpensTheAppsList() {
        runBlocking {
            val store = graph.modeSourceProvider.get() as PreferenceModeStore
            store.save(ParentMode.PARENT)
            store.saveNeedsWizard(false)
            graph.pinVerifier.get().setPin("2468")
        }
        ActivityScenario.launch(MainActivity::class.java)
        waitForText(app.getString(R.string.pin_gate_title))
        "2468".forEach { rule.onNodeWithText(it.toString()).performClick() }
        rule.onNodeWithText(app.getString(R.string.remote_unlock)).performClick()
        waitForText(app.getString(R.string.app_name))
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(app.getString(R.string.nav_controls)))
        rule.onNodeWithText(app.getString(R.string.nav_controls)).performClick()
        // "controls" shows the hub; its apps row leads to "controls/apps", whose list has a search.
        waitForText(app.getString(R.string.controls_hub_limits_title))
        rule.onNodeWithText(app.getString(R.string.apps_list_title)).performClick()
        waitFor { rule.onAllNodesWithContentDescription(app.getString(R.string.search_and_filter)).fetchSemanticsNodes().size }
    }
}
