package ui.parent.remote

import androidx.lifecycle.SavedStateHandle
import app.children.TimeRequestRepository
import app.prefs.CredentialsStore
import com.dramenia.hooshyarak.remote.dto.ClaimPairingRequest
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChildDetailTest {
    private val rig = RemoteTestRig()
    private val net = rig.net

    @After
    fun stop() = rig.server.stop()

    @Test
    fun aCommandSentReachesTheDevicesCommandList() {
        val childId = runBlocking {
            net.signIn("09120000020")
            val device = net.deviceApi.registerDevice(RegisterDeviceRequest(mode = "CHILD"))
            CredentialsStore(net.context).prefs.edit()
                .putString("device_id", device.deviceId).putString("device_secret", device.deviceSecret).commit()
            val child = net.parentApi.createChild(CreateChildRequest(displayName = "Sara"))
            net.parentApi.claimPairing(ClaimPairingRequest(code = device.pairingCode, childId = child.id))
            child.id
        }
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
