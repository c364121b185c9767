package app.enforcement

import app.mode.ModeController
import app.prefs.CredentialsStore
import app.remote.TestNet
import com.dramenia.hooshyarak.remote.dto.ClaimPairingRequest
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import com.dramenia.hooshyarak.sync.HooshyarakApi
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceRequest
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class TimeRequestSenderTest {
    private val server = BackendStandIn().start()
    private val net = TestNet(server)

    @After
    fun stop() = server.stop()

    @Test
    fun aBlockedTileAsksTheParentForFifteenMinutes() = runBlocking {
        net.signIn("09120000031")
        val device = net.deviceApi.registerDevice(RegisterDeviceRequest(mode = "CHILD"))
        CredentialsStore(net.context).prefs.edit()
            .putString("device_id", device.deviceId).putString("device_secret", device.deviceSecret).commit()
        val child = net.parentApi.createChild(CreateChildRequest(displayName = "Sara"))
        net.parentApi.claimPairing(ClaimPairingRequest(code = device.pairingCode, childId = child.id))
        // The application component's device API, as the block dialog takes it.
        val graph = object : AppEntryPoint {
            override val modeController: ModeController get() = error("not used")
            override val credentialsStore = CredentialsStore(net.context)
            override val apiProvider = Provider<HooshyarakApi> { net.deviceApi }
        }

        TimeRequestSender(graph, "com.example.game").run()

        assertEquals(listOf("com.example.game" to 15), net.parentApi.timeRequests().map { it.packageName to it.requestedMinutes })
    }
}
