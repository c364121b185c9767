package ui.parent.remote

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl2
import app.parent.navController
import app.parent.parentMode
import app.remote.waitUntil
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.remote.dto.ClaimPairingRequest
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import com.dramenia.hooshyarak.remote.dto.OtpRequestDto
import com.dramenia.hooshyarak.sync.dto.TimeRequestCreate
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** The child detail as the parent home opens it in MainActivity, on the app's graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HooshyarakApp::class)
class ChildDetailRouteTest {
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
    private val graph = app.generatedComponent() as SingletonComponentImpl2
    private val server = BackendStandIn().start()

    @get:Rule
    val rule = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
        val sync = graph.syncManager.get()
        sync.scope.coroutineContext[Job]?.cancel()
        runCatching { sync.push.socket?.disconnect()?.close() }
        server.stop()
    }

    private fun textCount(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    // The parent home lists the family's children on a tablet.
    @Test
    @Config(qualifiers = "sw600dp")
    fun theChildsTimeRequestsAreDecidedAndItsDeviceUnlinkedThroughTheScreen() {
        val phone = "09120000302"
        // A device registered as a child's (as the wizard's pairing step does), which a parent signed in here claims for Sara.
        val child = runBlocking {
            graph.settingsRepository.get().updateSettings { it.copy(backendUrl = server.baseUrl) }
            val ticket = graph.devicePairingRepository.get().pairDevice()
            graph.parentApi.get().otpRequest(OtpRequestDto(phone))
            graph.authRepository.get().verifyOtp(phone, server.lastOtp(phone)!!)
            val child = graph.parentApi.get().createChild(CreateChildRequest(displayName = "Sara"))
            graph.parentApi.get().claimPairing(ClaimPairingRequest(code = ticket.pairingCode, childId = child.id))
            // The child's device asks for more time twice.
            graph.hooshyarakApiProvider.get().createTimeRequest(TimeRequestCreate("com.game", 15))
            graph.hooshyarakApiProvider.get().createTimeRequest(TimeRequestCreate("com.video", 30))
            child
        }
        graph.parentMode(pin = null)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitUntil { textCount("Sara") > 0 }
        rule.onAllNodesWithText("Sara").onFirst().performClick()
        waitUntil { textCount("30 more minutes") > 0 }
        // The detail selects the child's device as it loads and shows its status.
        rule.onNodeWithText("No device status yet").assertDoesNotExist()

        rule.onAllNodesWithText("Approve").onFirst().performScrollTo().performClick()
        // The decision reloads the list: only the other request is left.
        waitUntil { textCount("Approve") == 1 }
        rule.onNodeWithText("Deny").performScrollTo().performClick()
        waitUntil { textCount("No pending time requests") == 1 }
        val decided = runBlocking { graph.parentApi.get().timeRequests() }.associate { it.packageName to it.status }
        assertEquals(mapOf("com.game" to "APPROVED", "com.video" to "DENIED"), decided)

        // Unlinking asks first; confirming revokes the device and leaves the screen.
        rule.onNodeWithText("Unlink device").performScrollTo().performClick()
        rule.onAllNodesWithText("Unlink device").onLast().performClick()
        lateinit var route: String
        waitUntil { scenario!!.onActivity { route = navController(it).currentDestination?.route.orEmpty() }; route != "child/{childId}" }
        assertNotNull(runBlocking { graph.parentApi.get().devices(child.id) }.single().revokedAt)
    }
}
