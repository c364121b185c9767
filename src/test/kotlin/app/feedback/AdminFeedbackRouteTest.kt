package app.feedback

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl2
import app.parent.navController
import app.parent.parentMode
import app.remote.waitUntil
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.remote.dto.OtpRequestDto
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** The admin inbox as MainActivity's settings/admin-feedback route shows it, on the app's graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HooshyarakApp::class)
class AdminFeedbackRouteTest {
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

    private fun waitForText(text: String) = waitUntil { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anAccountThatIsNoAdminSignsInAsAnAdminThroughTheFormAndReplies() {
        val phone = "09120000303"
        val text = "text/plain".toMediaType()
        runBlocking {
            graph.settingsRepository.get().updateSettings { it.copy(backendUrl = server.baseUrl) }
            graph.parentApi.get().otpRequest(OtpRequestDto(phone))
            graph.authRepository.get().verifyOtp(phone, server.lastOtp(phone)!!)
            val parts = listOf("BUG", "The timer stops", "1", "android", "en", "test", "install").map { it.toRequestBody(text) }
            graph.parentApi.get().submitFeedback(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], emptyList())
        }
        val admin = """{"phone":"09120000001","password":"secret"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "/debug/admins").post(admin).build()).execute().close()
        graph.parentMode(pin = null)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText(app.getString(com.dramenia.hooshyarak.R.string.app_name))
        scenario!!.onActivity { navController(it).navigate("settings/admin-feedback") }
        waitForText("Access denied")

        // The phone-and-password form under the refusal: a wrong password shows the error, the right one the inbox.
        rule.onNodeWithText("Phone number").performTextInput("09120000001")
        rule.onNodeWithText("Administrator password").performTextInput("wrong")
        rule.onNodeWithText("Log in").performClick()
        waitForText("Something went wrong")
        rule.onNodeWithText("Administrator password").performTextInput("secret")
        rule.onNodeWithText("Log in").performClick()
        waitForText("The timer stops")

        // The status chips filter the inbox: the open ticket is not among the answered ones.
        rule.onNodeWithText("Answered").performClick()
        waitUntil { rule.onAllNodesWithText("The timer stops").fetchSemanticsNodes().isEmpty() }
        rule.onAllNodesWithText("All").onFirst().performClick()
        waitForText("The timer stops")

        // An open ticket's reply box sends the reply to the server.
        rule.onNodeWithText("The timer stops").performClick()
        waitForText("Write your reply")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Write your reply"))
        rule.onNodeWithText("Write your reply").performTextInput("Fixed")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Send"))
        rule.onNodeWithText("Send").performClick()
        waitUntil { synchronized(server.routes) { server.routes.tickets.values.single().replies.isNotEmpty() } }
        assertEquals("Fixed", server.routes.tickets.values.single().replies.single()["body"]!!.jsonPrimitive.content)
    }
}
