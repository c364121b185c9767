/*
 * Drives the app's start under Robolectric in four ways. StartTest stores a device mode through
 * the app's own graph, then launches MainActivity and checks the first screen. UpdateStartTest
 * runs a BackendStandIn server as the JVM's HTTP proxy, so the update check made at start receives
 * a prepared manifest. AppStartTest checks what HooshyarakApp.onCreate schedules and binds without
 * any activity. Every UI wait goes through waitForText, which runs the main looper's queued work
 * before each check.
 */
package start

import android.content.res.Configuration
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.ComposeTestRule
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
import app.remote.waitUntil
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.ui.launcher.LauncherActivity
import com.dramenia.hooshyarak.remote.dto.OtpRequestDto
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.BackendStandIn
import java.util.Locale

/**
 * The start as the manifest runs it (this package's robolectric.properties names the app):
 * HooshyarakApp builds the graph and its observers, MainActivity shows the root. Each test sets the
 * device's stored mode through the graph before the activity starts.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Robolectric builds a fresh HooshyarakApp for each test, so a mode stored in one test does
     * not reach the next.
     */
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
    /**
     * The cast reaches the generated component's providers, which share the app's singletons with
     * what MainActivity will use.
     */
    private val graph = app.generatedComponent() as SingletonComponentImpl2

    @get:Rule
    val rule = createEmptyComposeRule()

    private fun start(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    /**
     * This must run before start(), because the activity reads the stored mode as it starts. The
     * wizard flag is stored inverted: wizardDone = true saves needsWizard = false. A null pin
     * leaves the PIN unset.
     */
    private fun storedMode(mode: ParentMode, wizardDone: Boolean, pin: String?) = runBlocking {
        val store = graph.modeSourceProvider.get() as PreferenceModeStore
        store.save(mode)
        store.saveNeedsWizard(!wizardDone)
        if (pin != null) graph.pinVerifier.get().setPin(pin)
    }

    @Test
    fun aNewInstallShowsTheWizard() {
        // Nothing is stored, so this is a new install and the root opens on the language step.
        start()
        rule.waitForText(app.getString(R.string.select_language))
    }

    @Test
    fun persianOnTheLanguageStepTurnsTheNextScreenPersianAndRightToLeft() {
        val scenario = start()
        // Waits for the Persian option to appear before clicking it, since the wizard composes
        // asynchronously.
        rule.waitForText("فارسی")
        rule.onNodeWithText("فارسی").performClick()
        // The expected text comes from a copy of the current configuration with the fa locale. The
        // check then follows whatever the Persian resources say instead of a fixed string.
        val persian = app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLocale(Locale("fa")) })
        rule.waitForText(persian.getString(R.string.next))
        // The direction is read from the window's decor view, so it shows the activity really
        // switched to right-to-left, not only the strings.
        scenario.onActivity { assertEquals(View.LAYOUT_DIRECTION_RTL, it.window.decorView.layoutDirection) }
    }

    @Test
    fun inChildModeBackFromThePinGateOpensTheLauncher() {
        // Child mode with the wizard done and a PIN set, so the root opens on the PIN gate.
        storedMode(ParentMode.CHILD, wizardDone = true, pin = "2468")
        val scenario = start()
        rule.waitForText(app.getString(R.string.pin_gate_title))
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // Idling lets the back handler's work run, so the launch it triggers is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity returns the intent Robolectric captured, so the assertion fails if
        // back started nothing or started another activity.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, started.component?.className)
    }
}

/**
 * Each check first runs what is queued on the main looper, so posted UI work can progress between
 * checks. If the text has not appeared after 10 seconds, waitUntil throws.
 */
private fun ComposeTestRule.waitForText(text: String) = waitUntil(10_000) {
    shadowOf(Looper.getMainLooper()).idle()
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
}

/**
 * The update check at the start, answered by the backend stand-in as this device's HTTP proxy (as
 * StartRun's -Dstart.server makes it): a newer forced release in its manifest shows the update
 * dialog over the child's launcher, with its release note and download link, and back leaves it.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateStartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aNewerForcedReleaseInTheStandInsManifestShowsTheUpdateDialog() {
        // LauncherActivity hosts the update dialog, so the dialog appears over it.
        ActivityScenario.launch(LauncherActivity::class.java)
        // "Faster sync." is the release note from the manifest set in serve().
        rule.waitForText("Faster sync.")
        rule.onNodeWithText("Direct download").assertExists()
        val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
        // The release is forced, so no "later" button may be offered.
        rule.onAllNodesWithText(app.getString(R.string.update_later)).assertCountEquals(0)
        // Back is sent to the dialog itself, which is the newest one Robolectric recorded.
        ShadowDialog.getLatestDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        rule.onNodeWithText("Faster sync.").assertExists()
    }

    companion object {
        /**
         * One server serves every test in the class. It starts in serve(), before the first test's
         * app and its update check.
         */
        private val server = BackendStandIn()
        private lateinit var restoreProxy: () -> Unit

        /** Before the app starts, and with it the check. */
        @BeforeClass
        @JvmStatic
        fun serve() {
            // The manifest holds one release, 0.3.0, marked forced, with one download link whose
            // source name is the button text the test looks for.
            server.start().routes.updateManifest = Json.parseToJsonElement(
                """{"sourceUpdateDataUrls": [], "releases": [{"version": "0.3.0", "isForceUpdate": true, "releaseNote": "Faster sync.",
                    "downloadUrls": [{"url": "https://dl.example/app.apk", "sourceName": "Direct download", "apkMarketType": "direct", "imageBtnUrl": ""}]}]}"""
            )
            // Setting the proxy keeps the previous http.proxyHost and http.proxyPort values, which
            // stop() puts back.
            restoreProxy = useAsHttpProxy(server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            // The old proxy setting is restored first, so no other class sends requests to a
            // server that is being stopped.
            restoreProxy()
            server.stop()
        }
    }
}

/** What HooshyarakApp.onCreate starts, without an activity. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()

    /**
     * get() blocks until WorkManager answers. Each WorkInfo's id is kept so a second enqueue can
     * be told apart from the first.
     */
    private fun uniqueWorkIds(name: String) =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().map { it.id }

    @Test
    fun theDailyAndHealthWorkersAreEnqueuedOnce() {
        // onCreate already ran when Robolectric created the app, so the workers are expected
        // without any call here.
        val daily = uniqueWorkIds("daily_rollover")
        val health = uniqueWorkIds("health_check")
        assertEquals(1, daily.size)
        assertEquals(1, health.size)
        // A second start keeps the scheduled jobs as they are.
        app.onCreate()
        assertEquals(daily, uniqueWorkIds("daily_rollover"))
        assertEquals(health, uniqueWorkIds("health_check"))
    }

    @Test
    fun aParentSigningInOnAChildDeviceBindsItToTheFamily() {
        // This test runs its own server and stops it in finally, so it is not shared with
        // UpdateStartTest's.
        val server = BackendStandIn().start()
        val graph = app.generatedComponent() as SingletonComponentImpl2
        try {
            runBlocking {
                // Points the app's backend setting at this server before the mode changes, so the
                // device's requests reach it.
                graph.settingsRepository.get().updateSettings { it.copy(backendUrl = server.baseUrl) }
                val store = graph.modeSourceProvider.get() as PreferenceModeStore
                store.save(ParentMode.CHILD)
                store.saveNeedsWizard(false)
            }
            // Signing in is only expected to bind the device once the stored child mode is active.
            waitUntil { graph.modeController.get().isModeActiveNow }
            runBlocking {
                graph.parentApi.get().otpRequest(OtpRequestDto("09120000072"))
                // lastOtp returns the code the server issued for this number; the !! fails the
                // test if no code was recorded.
                graph.authRepository.get().verifyOtp("09120000072", server.lastOtp("09120000072")!!)
            }
            // The app registers this device and binds it to a child of the parent's family, with no code.
            waitUntil { synchronized(server.routes) { server.routes.devices.values.any { it.familyId != null && it.profileIds.isNotEmpty() } } }
        } finally {
            // The server is stopped in finally, so a failed wait does not leave it running.
            server.stop()
        }
    }
}
