package app.devicefamily

import app.prefs.CredentialsStore
import app.prefs.InstallIdStore
import app.sync.DevicePairingCoordinator
import app.sync.SyncGraph
import app.sync.SyncManager
import app.sync.TestDevice
import app.time.ClockSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
