/*
 * Pairs a child named Sara on the test server and opens the remote view model on that child's id.
 * It sends LOCK_NOW and checks the command both in the view model's feedback and in the device's
 * list of pending commands.
 */
package ui.parent.remote

import androidx.lifecycle.SavedStateHandle
import app.children.TimeRequestRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.TestNet
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class ChildDetailTest {
    private val net = TestNet()
    @After
    fun stop() = net.server.stop()

    /**
     * pairedChild returns a pair; its second element is the child, whose id is the route argument.
     */
    private fun pairedChild(): String = runBlocking { net.pairedChild("09120000020").second.id }

    @Test
    fun aCommandSentReachesTheDevicesCommandList() {
        val childId = pairedChild()
        // The child id reaches the view model through SavedStateHandle, under the same key the
        // child/{childId} route uses.
        val vm = RemoteViewModel(SavedStateHandle(mapOf("childId" to childId)), net.parentApi, TimeRequestRepository(net.parentApi, net.selection), net.selection)
        // The detail selects the child's device as it loads.
        waitUntil { vm.uiState.value.device != null }
        assertEquals("Sara", vm.uiState.value.childName)

        vm.sendCommand("LOCK_NOW")
        // Feedback is set only after the send completes, so waiting for it also waits for the
        // server call.
        waitUntil { vm.uiState.value.actionFeedback != null }

        assertEquals("LOCK_NOW", vm.uiState.value.actionFeedback)
        // The device's own API must list exactly this one command.
        assertEquals(listOf("LOCK_NOW"), runBlocking { net.deviceApi.pendingCommands() }.map { it.type })
    }
}
