package ui.parent.remote

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import app.ui.compose.withComposeActivity
import app.children.TimeRequestRepository
import app.prefs.CredentialsStore
import com.dramenia.hooshyarak.remote.dto.ClaimPairingRequest
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChildDetailTest {
    private val rig = RemoteTestRig()
    private val net = rig.net
    private val compose = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(compose)

    @After
    fun stop() = rig.server.stop()

    private fun pairedChild(): String = runBlocking {
        net.signIn("09120000020")
        val device = net.deviceApi.registerDevice(RegisterDeviceRequest(mode = "CHILD"))
        CredentialsStore(net.context).prefs.edit()
            .putString("device_id", device.deviceId).putString("device_secret", device.deviceSecret).commit()
        val child = net.parentApi.createChild(CreateChildRequest(displayName = "Sara"))
        net.parentApi.claimPairing(ClaimPairingRequest(code = device.pairingCode, childId = child.id))
        child.id
    }

    @Test
    fun theChildDetailScreenShowsTheChildAndItsDevice() {
        val vm = RemoteViewModel(SavedStateHandle(mapOf("childId" to pairedChild())), net.parentApi, TimeRequestRepository(net.parentApi, net.selection), net.selection)
        rig.until { vm.uiState.value.device != null }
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
        rig.until { vm.uiState.value.device != null }
        assertEquals("Sara", vm.uiState.value.childName)

        vm.sendCommand("LOCK_NOW")
        rig.until { vm.uiState.value.actionFeedback != null }

        assertEquals("LOCK_NOW", vm.uiState.value.actionFeedback)
        assertEquals(listOf("LOCK_NOW"), runBlocking { net.deviceApi.pendingCommands() }.map { it.type })
    }
}
