package app.ui.settings

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import app.di.SingletonComponentImpl2
import app.parent.navController
import app.parent.parentMode
import app.remote.signInElsewhere
import app.remote.waitUntil
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.remote.dto.OtpRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** The account settings as MainActivity hosts them, on the app's own graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HooshyarakApp::class)
class AccountScreenTest {
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
    private val graph = app.generatedComponent() as SingletonComponentImpl2
    private val server = BackendStandIn().start()

    @get:Rule
    val rule = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
        server.stop()
    }

    private fun sessions() = synchronized(server.routes) { server.routes.sessions.size }

    private fun waitForText(text: String) = waitUntil { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun confirm(text: Int) =
        rule.onNode(hasText(app.getString(text)) and hasClickAction() and hasAnyAncestor(isDialog())).performClick()

    @Test
    fun theAccountSignsOutTheOtherDevicesThenThisOne() {
        val phone = "09120000070"
        server.signInElsewhere(phone)
        runBlocking {
            graph.settingsRepository.get().updateSettings { it.copy(backendUrl = server.baseUrl) }
            graph.parentApi.get().otpRequest(OtpRequestDto(phone))
            graph.authRepository.get().verifyOtp(phone, server.lastOtp(phone)!!)
        }
        graph.parentMode(pin = null)
        assertEquals(2, sessions())
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText(app.getString(R.string.app_name))
        scenario!!.onActivity { navController(it).navigate("settings/account") }

        waitForText(app.getString(R.string.parent_settings_devices_logout_others_title))
        rule.onNodeWithText(app.getString(R.string.parent_settings_devices_logout_others_title)).performClick()
        confirm(R.string.common_confirm)
        waitForText(app.getString(R.string.parent_settings_devices_logout_others_done))
        assertEquals(1, sessions())
        // The snackbar covers the sign-out button until it goes.
        rule.mainClock.advanceTimeBy(10_000)

        rule.onNodeWithText(app.getString(R.string.log_out)).performClick()
        confirm(R.string.log_out)
        // Signed out, the screen offers the sign-in again.
        waitForText(app.getString(R.string.account_send_code))
        assertEquals(0, sessions())
        assertNull(graph.sessionStore.get().loadTokens())
    }
}
