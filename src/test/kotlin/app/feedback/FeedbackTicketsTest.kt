/*
 * Tests the feedback view models directly against TestNet's server, and renders FeedbackScreen
 * only where what the screen shows matters. picked registers a content URI whose stream returns a
 * given number of bytes and has no registered type. makeAdmin registers an admin through a debug
 * endpoint, and signInAdmin carries the admin model from SIGNED_OUT to ADMIN. Most steps start
 * asynchronous work, so the tests poll the models' state with waitUntil rather than asserting
 * right away.
 */
package app.feedback

import android.net.Uri
import android.os.Looper
import app.prefs.TicketStore
import app.remote.TestNet
import app.remote.waitUntil
import app.ui.compose.withComposeActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedbackTicketsTest {
    private val net = TestNet()

    val compose = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(compose)

    @After
    fun stop() = net.server.stop()

    /**
     * Each user model gets its own TicketStore on the shared context.
     */
    private fun userModel() = FeedbackViewModel(net.context, net.parentApi, net.session, TicketStore(net.context), net.settings)

    private fun adminModel() = AdminFeedbackViewModel(net.parentApi, net.session, net.auth, net.settings)

    /** A picked file of [size] bytes; its type comes from its name, as for a file the resolver can't type. */
    private fun picked(name: String, size: Int): Uri = Uri.parse("content://picker/$name").also { uri ->
        shadowOf(net.context.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(ByteArray(size)) }
    }

    private fun makeAdmin(phone: String, password: String) {
        val body = """{"phone":"$phone","password":"$password"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(net.server.baseUrl + "/debug/admins").post(body).build()).execute().close()
    }

    private fun signInAdmin(admin: AdminFeedbackViewModel) {
        makeAdmin("09120000001", "secret")
        admin.start()
        waitUntil { admin.state.value.gate == AdminState.SIGNED_OUT }
        // The phone is given with surrounding spaces, and the login still reaches ADMIN.
        admin.onPhoneChange(" 09120000001 ")
        admin.onPasswordChange("secret")
        admin.login()
        waitUntil { admin.state.value.gate == AdminState.ADMIN && !admin.state.value.loading }
    }

    @Test
    fun anAdminsReplyShowsOnTheUsersTicket() {
        // Signing in clears the device's stored tickets, so the admin signs in first.
        val admin = adminModel()
        signInAdmin(admin)
        // The inbox is empty before any feedback is sent.
        assertTrue(admin.state.value.items.isEmpty())

        val user = userModel()
        user.onTypeSelected(FeedbackKind.BUG)
        user.onMessageChange("The timer stops at night")
        user.onAttachmentPicked(listOf(picked("screen.png", 2048)))
        // A pick is read asynchronously, so the test waits for the image before it submits.
        waitUntil { user.state.value.images.size == 1 }
        user.submit()
        // The submit is complete once the single stored ticket has the ticket the server returned.
        waitUntil { user.state.value.submitted && user.state.value.tickets.singleOrNull()?.ticket != null }
        assertEquals("", user.state.value.message)

        admin.reload()
        waitUntil { admin.state.value.items.isNotEmpty() }
        val item = admin.state.value.items.single()
        // The inbox item keeps the type, the message and an image count of 1 from the one picked
        // image.
        assertEquals(listOf("BUG", "The timer stops at night", "1"), listOf(item.type, item.message, item.imageCount.toString()))
        admin.openTicket(item.id)
        waitUntil { admin.state.value.detail != null }
        admin.onReplyChange("Fixed in the next version")
        admin.sendReply()
        waitUntil { admin.state.value.replySent }

        // The screen fetches the ticket again with its own token when it comes up. The fetch resumes on the
        // main looper, which compose's waitUntil does not run under Robolectric: waitUntil idles it.
        compose.setContent { FeedbackScreen(onBack = {}, viewModel = user) }
        // The reply shows on the user's ticket once the screen's own fetch returns.
        waitUntil { user.state.value.tickets.single().ticket?.replies?.isNotEmpty() == true }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Fixed in the next version"))
        // After the reply, the ticket shows the "Answered" status.
        compose.onNodeWithText("Answered").assertExists()
    }

    @Test
    fun theInboxPagesTwentyAtATimeAndFiltersByStatus() {
        val admin = adminModel()
        signInAdmin(admin)
        val text = "text/plain".toMediaType()
        runBlocking {
            // Twenty-one tickets are one more than fits on a page.
            repeat(21) { n ->
                val parts = listOf("OTHER", "note $n", "1", "android", "en", "test", "install").map { it.toRequestBody(text) }
                net.parentApi.submitFeedback(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], emptyList())
            }
        }
        admin.reload()
        // total counts all 21 tickets while the first page holds 20.
        waitUntil { admin.state.value.total == 21 && !admin.state.value.loading }
        val firstPage = admin.state.value.items.map { it.id }
        assertEquals(20, firstPage.size)
        // loadMore fetches the one ticket left over.
        admin.loadMore()
        waitUntil { admin.state.value.items.size == 21 }
        // The next page goes below the first one.
        assertEquals(firstPage, admin.state.value.items.take(20).map { it.id })
        admin.filterByStatus("ANSWERED")
        // No ticket has been answered, so the filtered total drops to 0.
        waitUntil { !admin.state.value.loading && admin.state.value.total == 0 }
        assertTrue(admin.state.value.items.isEmpty())
    }

    @Test
    fun imagesPastTheRulesAreRefusedWithTheirMessages() {
        val user = userModel()
        // Four images are picked; three are kept and the fourth raises ImageLimit.
        user.onAttachmentPicked(listOf("a.jpg", "b.png", "c.webp", "d.jpg").map { picked(it, 100) })
        waitUntil { user.state.value.images.isNotEmpty() }
        assertEquals(3, user.state.value.images.size)
        assertEquals(FeedbackError.ImageLimit, user.state.value.error)

        val other = userModel()
        // 5 × 1024 × 1024 + 1 = 5,242,881 bytes, one byte over the size that is allowed.
        other.onAttachmentPicked(listOf(picked("big.jpg", 5 * 1024 * 1024 + 1)))
        waitUntil { other.state.value.error != null }
        assertEquals(ImageTooLarge("big.jpg"), other.state.value.error)
        other.onAttachmentPicked(listOf(picked("clip.gif", 100)))
        // The new error replaces the previous one, so the test waits for the error to change.
        waitUntil { other.state.value.error != ImageTooLarge("big.jpg") }
        assertEquals(ImageUnsupported("clip.gif"), other.state.value.error)
        // Neither refused file is kept.
        assertTrue(other.state.value.images.isEmpty())
        compose.setContent { FeedbackScreen(onBack = {}, viewModel = other) }
        // The screen shows the current error as a message that names the file.
        compose.onNodeWithText("clip.gif isn't a supported image").assertExists()
    }

    @Test
    fun anEmptyMessageIsRefused() {
        val user = userModel()
        // A message of only spaces counts as empty.
        user.onMessageChange("   ")
        user.submit()
        // The validation error is set synchronously by submit().
        assertEquals(ValidationError.EMPTY, user.state.value.error)
        // The main looper is idled so that any queued request would be sent before the log of sent
        // requests is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(net.sent.none { it.startsWith("POST /v1/feedback") })
    }
}
