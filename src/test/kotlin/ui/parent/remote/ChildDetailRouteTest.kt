package ui.parent.remote

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.parent.ParentRouteTest
import app.parent.navController
import app.remote.waitUntil
import com.dramenia.hooshyarak.remote.dto.ClaimPairingRequest
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import com.dramenia.hooshyarak.sync.dto.TimeRequestCreate
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The child detail as the parent home opens it in MainActivity, on the app's graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChildDetailRouteTest : ParentRouteTest() {
    @After
    fun stopSync() {
        val sync = graph.syncManager.get()
        sync.scope.coroutineContext[Job]?.cancel()
        runCatching { sync.push.socket?.disconnect()?.close() }
    }

    private fun textCount(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    // The parent home lists the family's children on a tablet.
    @Test
    @Config(qualifiers = "sw600dp")
    fun theChildsTimeRequestsAreDecidedAndItsDeviceUnlinkedThroughTheScreen() {
        signIn("09120000302")
        // A device registered as a child's (as the wizard's pairing step does), which the parent claims for Sara.
        val child = runBlocking {
            val ticket = graph.devicePairingRepository.get().pairDevice()
            val child = graph.parentApi.get().createChild(CreateChildRequest(displayName = "Sara"))
            graph.parentApi.get().claimPairing(ClaimPairingRequest(code = ticket.pairingCode, childId = child.id))
            // The child's device asks for more time twice.
            graph.hooshyarakApiProvider.get().createTimeRequest(TimeRequestCreate("com.game", 15))
            graph.hooshyarakApiProvider.get().createTimeRequest(TimeRequestCreate("com.video", 30))
            child
        }
        launch()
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
