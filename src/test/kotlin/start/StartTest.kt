package start

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.di.SingletonComponentImpl2
import app.mode.ParentMode
import app.mode.PreferenceModeStore
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.ui.launcher.LauncherActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start as the manifest runs it (this package's robolectric.properties names the app):
 * HooshyarakApp builds the graph and its observers, MainActivity shows the root. Each test sets the
 * device's stored mode through the graph before the activity starts.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
    private val graph = app.generatedComponent() as SingletonComponentImpl2

    @get:Rule
    val rule = createEmptyComposeRule()

    private fun start(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    private fun storedMode(mode: ParentMode, wizardDone: Boolean, pin: String?) = runBlocking {
        val store = graph.modeSourceProvider.get() as PreferenceModeStore
        store.save(mode)
        store.saveNeedsWizard(!wizardDone)
        if (pin != null) graph.pinVerifier.get().setPin(pin)
    }

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aNewInstallShowsTheWizard() {
        start()
        waitForText(app.getString(R.string.select_language))
    }

    @Test
    fun aFinishedWizardInParentModeAsksForThePinThenShowsTheParentHome() {
        storedMode(ParentMode.PARENT, wizardDone = true, pin = "2468")
        start()
        waitForText(app.getString(R.string.pin_gate_title))
        "2468".forEach { rule.onNodeWithText(it.toString()).performClick() }
        rule.onNodeWithText(app.getString(R.string.remote_unlock)).performClick()
        waitForText(app.getString(R.string.nav_settings))
    }

    @Test
    fun inChildModeBackFromThePinGateOpensTheLauncher() {
        storedMode(ParentMode.CHILD, wizardDone = true, pin = "2468")
        val scenario = start()
        waitForText(app.getString(R.string.pin_gate_title))
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, started.component?.className)
    }
}

/** What HooshyarakApp.onCreate starts, without an activity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()

    private fun uniqueWorkIds(name: String) =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().map { it.id }

    @Test
    fun theDailyAndHealthWorkersAreEnqueuedOnce() {
        val daily = uniqueWorkIds("daily_rollover")
        val health = uniqueWorkIds("health_check")
        assertEquals(1, daily.size)
        assertEquals(1, health.size)
        // A second start keeps the scheduled jobs as they are.
        app.onCreate()
        assertEquals(daily, uniqueWorkIds("daily_rollover"))
        assertEquals(health, uniqueWorkIds("health_check"))
    }
}
