package ui.parent.remote

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.SavedStateHandle
import app.ui.compose.withComposeActivity
import app.children.TimeRequestRepository
import com.dramenia.hooshyarak.sync.dto.TimeRequestCreate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.TestNet
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class ChildDetailTest {
    private val net = TestNet()
    private val compose = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(compose)

    @After
    fun stop() = net.server.stop()

    private fun pairedChild(): String = runBlocking { net.pairedChild("09120000020").second.id }

    @Test
    fun theChildDetailScreenShowsTheChildAndItsDevice() {
        val vm = RemoteViewModel(SavedStateHandle(mapOf("childId" to pairedChild())), net.parentApi, TimeRequestRepository(net.parentApi, net.selection), net.selection)
        waitUntil { vm.uiState.value.device != null }
        compose.setContent { ChildDetailScreen(onBack = {}, onOpenDashboard = {}, viewModel = vm) }

        // The name is the bar's title and the header card's first line.
        assertEquals(2, compose.onAllNodesWithText("Sara").fetchSemanticsNodes().size)
        compose.onNodeWithText("No device status yet").assertDoesNotExist()
    }

    @Test
    fun aCommandSentReachesTheDevicesCommandList() {
        val childId = pairedChild()
        val vm = RemoteViewModel(SavedStateHandle(mapOf("childId" to childId)), net.parentApi, TimeRequestRepository(net.parentApi, net.selection), net.selection)
        // The detail selects the child's device as it loads.
        waitUntil { vm.uiState.value.device != null }
        assertEquals("Sara", vm.uiState.value.childName)

        vm.sendCommand("LOCK_NOW")
        waitUntil { vm.uiState.value.actionFeedback != null }

        assertEquals("LOCK_NOW", vm.uiState.value.actionFeedback)
        assertEquals(listOf("LOCK_NOW"), runBlocking { net.deviceApi.pendingCommands() }.map { it.type })
    }

    @Test
    fun theChildsTimeRequestsAreDecidedAndItsDeviceUnlinkedThroughTheScreen() {
        val childId = pairedChild()
        runBlocking {
            net.deviceApi.createTimeRequest(TimeRequestCreate("com.game", 15))
            net.deviceApi.createTimeRequest(TimeRequestCreate("com.video", 30))
        }
        val vm = RemoteViewModel(SavedStateHandle(mapOf("childId" to childId)), net.parentApi, TimeRequestRepository(net.parentApi, net.selection), net.selection)
        waitUntil { vm.uiState.value.timeRequests.size == 2 }
        var left = false
        compose.setContent { ChildDetailScreen(onBack = { left = true }, onOpenDashboard = {}, viewModel = vm) }

        compose.onNodeWithText("30 more minutes").assertExists()
        compose.onAllNodesWithText("Approve").onFirst().performScrollTo().performClick()
        // The decision reloads the list: only the other request is left.
        waitUntil { vm.uiState.value.timeRequests.size == 1 }
        compose.onNodeWithText("15 more minutes").assertDoesNotExist()
        compose.onNodeWithText("Deny").performScrollTo().performClick()
        waitUntil { vm.uiState.value.timeRequests.isEmpty() }
        compose.onNodeWithText("No pending time requests").assertExists()
        val decided = runBlocking { net.parentApi.timeRequests() }.associate { it.packageName to it.status }
        assertEquals(mapOf("com.game" to "APPROVED", "com.video" to "DENIED"), decided)

        // Unlinking asks first; confirming revokes the device and leaves the screen.
        compose.onNodeWithText("Unlink device").performScrollTo().performClick()
        compose.onAllNodesWithText("Unlink device").onLast().performClick()
        waitUntil { left }
        assertNotNull(runBlocking { net.parentApi.devices(childId) }.single().revokedAt)
    }
}
