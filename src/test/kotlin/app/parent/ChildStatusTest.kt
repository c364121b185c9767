package app.parent

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl2
import app.mode.ParentMode
import app.mode.PreferenceModeStore
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import app.remote.post
import app.remote.signInElsewhere
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/**
 * A child device as MainActivity shows it in child mode with no PIN: the parent nav host's home is
 * the child's status, which turns linked once a parent, on another device, claims its pairing code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HooshyarakApp::class)
class ChildStatusTest {
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
    private val graph = app.generatedComponent() as SingletonComponentImpl2
    private val server = BackendStandIn().start()
    private var scenario: ActivityScenario<MainActivity>? = null

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() {
        scenario?.close()
        val sync = graph.syncManager.get()
        sync.scope.coroutineContext[Job]?.cancel()
        runCatching { sync.push.socket?.disconnect()?.close() }
        server.stop()
    }

    private fun waitFor(done: () -> Boolean) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        done()
    }

    private fun waitForText(text: Int) = waitFor { rule.onAllNodesWithText(app.getString(text)).fetchSemanticsNodes().isNotEmpty() }

    /** A parent signs in by [phone], adds a child and claims the device pairing [code] for her. */
    private fun claim(phone: String, code: String) {
        val token = server.signInElsewhere(phone)
        val child = server.post("children", """{"displayName": "Sara"}""", token).getValue("id")
        server.post("pairing/claim", """{"code": "$code", "childId": "$child"}""", token)
    }

    @Test
    fun theChildDevicesStatusTurnsLinkedOnceAParentClaimsItsCode() {
        runBlocking {
            graph.settingsRepository.get().updateSettings { it.copy(backendUrl = server.baseUrl) }
            val store = graph.modeSourceProvider.get() as PreferenceModeStore
            store.save(ParentMode.CHILD)
            store.saveNeedsWizard(false)
        }
        waitFor { graph.serverUrls.get().resolveBaseUrl() == server.baseUrl }
        // The registration the wizard's pairing step makes: the device gets its credentials and a code.
        val ticket = runBlocking { graph.devicePairingRepository.get().pairDevice() }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText(R.string.child_home_unpaired_title)

        claim("09120000071", ticket.pairingCode)
        // The screen asks again every 10 seconds.
        rule.mainClock.advanceTimeBy(10_000)
        waitForText(R.string.child_home_paired_title)
    }
}
