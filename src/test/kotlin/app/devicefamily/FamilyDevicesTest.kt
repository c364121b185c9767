package app.devicefamily

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import app.prefs.CredentialsStore
import app.prefs.InstallIdStore
import app.sync.DevicePairingCoordinator
import app.sync.SyncGraph
import app.sync.SyncManager
import app.sync.TestDevice
import app.time.ClockSource
import app.ui.compose.withComposeActivity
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
import ui.parent.remote.RemoteTestRig

@RunWith(RobolectricTestRunner::class)
class FamilyDevicesTest {
    private val rig = RemoteTestRig()
    private val net = rig.net
    private val device = TestDevice(net)
    private val graph = SyncGraph(device)
    private val compose = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(compose)

    @After
    fun stop() = rig.server.stop()

    /** The family screen's view model with the graph's constructor arguments. */
    private fun familyScreen(): FamilyDevicesViewModel {
        val sync = SyncManager(net.context, graph.engine, ClockSource(), CredentialsStore(net.context), device.profileSync, net.urls)
        val binder = DevicePairingCoordinator(
            net.deviceApi, net.parentApi, graph.pairing, InstallIdStore(net.context), device.profiles, device.profileSync, sync, graph.modes,
        )
        return FamilyDevicesViewModel(net.parentApi, binder, graph.pairing, net.auth, graph.modes)
    }

    @Test
    fun theFamilyScreenShowsTheFamilyAndItsPairedDevice() {
        runBlocking {
            net.signIn("09120000052")
            val phone = net.deviceApi.registerDevice(RegisterDeviceRequest(model = "Pixel 7", mode = "CHILD"))
            val child = net.parentApi.createChild(CreateChildRequest(displayName = "Sara"))
            net.parentApi.claimPairing(ClaimPairingRequest(code = phone.pairingCode, childId = child.id))
        }
        val vm = familyScreen()
        rig.until { vm.state.value.family != null && vm.state.value.devices.isNotEmpty() }
        compose.setContent { familyDevicesScreen(onBack = {}, onSignIn = {}, onUpgrade = {}, viewModel = vm) }

        compose.onNodeWithText("Family members").assertExists()
        // The device rows follow the family card, further down the list.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Pixel 7"))
        compose.onNodeWithText("Pixel 7").assertExists()
        compose.onNodeWithText("Active").assertExists()
    }

    @Test
    fun theOwnerSeesTheFamilyAndItsInviteCodeCannotSeatASecondParentOnTheFreePlan() {
        runBlocking { net.signIn("09120000050") }
        val owner = familyScreen()
        rig.until { owner.state.value.family != null }
        assertEquals("OWNER", owner.state.value.family!!.role)

        owner.createInvite()
        rig.until { owner.state.value.inviteCode != null }
        val code = owner.state.value.inviteCode!!

        runBlocking { net.signIn("09120000051") }
        val other = familyScreen()
        rig.until { other.state.value.family != null }
        other.joinFamily(code)
        // The free plan has one parent seat, and the server refuses with PLAN_LIMIT.
        rig.until { other.state.value.message == "سقف پلن شما پر شده است" }
        assertEquals(1, runBlocking { net.parentApi.family() }.members.size)
    }
}
