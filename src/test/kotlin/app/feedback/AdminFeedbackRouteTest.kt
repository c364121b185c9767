/*
 * Drives the admin-feedback route of MainActivity through ParentRouteTest, which provides the
 * sign-in, the app graph, the backend server, navigation and the text waits. A ticket is first
 * submitted through the API as an ordinary account. A debug endpoint then registers an admin phone
 * and password, and the route refuses the ordinary account. The test logs in through the route's
 * form, uses the status chips to filter the inbox, and finally sends a reply and checks that the
 * server stored it.
 */
package app.feedback

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.parent.ParentRouteTest
import app.remote.waitUntil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The admin inbox as MainActivity's settings/admin-feedback route shows it, on the app's graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdminFeedbackRouteTest : ParentRouteTest() {
    @Test
    fun anAccountThatIsNoAdminSignsInAsAnAdminThroughTheFormAndReplies() {
        // This account is not an admin, so the route refuses it until the form is used.
        signIn("09120000303")
        val text = "text/plain".toMediaType()
        runBlocking {
            // The seven plain-text parts go to submitFeedback by position, with no image files;
            // the first is the type and the second the message.
            val parts = listOf("BUG", "The timer stops", "1", "android", "en", "test", "install").map { it.toRequestBody(text) }
            graph.parentApi.get().submitFeedback(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], emptyList())
        }
        val admin = """{"phone":"09120000001","password":"secret"}""".toRequestBody("application/json".toMediaType())
        // POST /debug/admins makes the phone and password an admin account; the response is closed
        // without being checked.
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + "/debug/admins").post(admin).build()).execute().close()
        open("settings/admin-feedback")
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
        // More than one node shows "All", so the first one is clicked.
        rule.onAllNodesWithText("All").onFirst().performClick()
        waitForText("The timer stops")

        // An open ticket's reply box sends the reply to the server.
        rule.onNodeWithText("The timer stops").performClick()
        waitForText("Write your reply")
        // The ticket detail scrolls, so the reply box is scrolled into view before text is typed
        // into it.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Write your reply"))
        rule.onNodeWithText("Write your reply").performTextInput("Fixed")
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Send"))
        rule.onNodeWithText("Send").performClick()
        // The server's routes are read under their lock until the single ticket has a reply.
        waitUntil { synchronized(server.routes) { server.routes.tickets.values.single().replies.isNotEmpty() } }
        // The stored reply keeps the sent text under "body".
        assertEquals("Fixed", server.routes.tickets.values.single().replies.single()["body"]!!.jsonPrimitive.content)
    }
}
