/*
 * Tests the family devices screen and its view model against the local test server. One test
 * drives the Compose UI to add a schedule window and then reads it back from the server. The other
 * signs in two parents in turn and checks that an invite code from the owner cannot add a second
 * member on the free plan. View model state loads in the background, so each step waits on it with
 * waitUntil before acting.
 */
package app.devicefamily

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.prefs.CredentialsStore
import app.prefs.InstallIdStore
import app.sync.DevicePairingCoordinator
import app.sync.SyncGraph
import app.sync.SyncManager
import app.sync.TestDevice
import app.time.ClockSource
import app.ui.compose.withComposeActivity
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.TestNet
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class FamilyDevicesTest {
    private val net = TestNet()
    private val device = TestDevice(net)
    private val graph = SyncGraph(device)
    private val compose = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(compose)

    @After
    fun stop() = net.server.stop()

    /** The family screen's view model with the graph's constructor arguments. */
    private fun familyScreen(): FamilyDevicesViewModel {
        // SyncManager is built first because the pairing coordinator takes it as an argument.
        val sync = SyncManager(net.context, graph.engine, ClockSource(), CredentialsStore(net.context), device.profileSync, net.urls)
        val binder = DevicePairingCoordinator(
            net.deviceApi, net.parentApi, graph.pairing, InstallIdStore(net.context), device.profiles, device.profileSync, sync, graph.modes,
        )
        return FamilyDevicesViewModel(net.parentApi, binder, graph.pairing, net.auth, graph.modes)
    }

    /** Signs a parent in and pairs a child's phone to a new child profile; the phone's device id. */
    private fun pairedPhone(): String = runBlocking {
        // Registered as a CHILD-mode device; the parent then claims the pairing code it gets back.
        val phone = net.deviceApi.registerDevice(RegisterDeviceRequest(model = "Pixel 7", mode = "CHILD"))
        net.claim("09120000052", phone.pairingCode)
        phone.deviceId
    }

    /** The screen, once its view model has loaded the family's devices. */
    private fun showScreen(): FamilyDevicesViewModel {
        val vm = familyScreen()
        // setContent comes only after the devices have loaded, so the device card exists when the
        // lookups start.
        waitUntil { vm.state.value.family != null && vm.state.value.devices.isNotEmpty() }
        compose.setContent { familyDevicesScreen(onBack = {}, onSignIn = {}, onUpgrade = {}, viewModel = vm) }
        return vm
    }

    @Test
    fun aScheduleWindowAddedOnTheScreenIsSavedForTheDevice() {
        val deviceId = pairedPhone()
        showScreen()

        // The device card's schedule button, then the add form: Saturday, the default 21:00 to 07:00.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Reset"))
        compose.onNodeWithText("Pixel 7").assertExists()
        compose.onNodeWithText("Reset").performClick()
        compose.onNodeWithText("Add time window").performClick()
        compose.onNodeWithText("Sat").performClick()
        compose.onNodeWithText("Save").performScrollTo().performClick()
        compose.waitForIdle()

        // The save reaches the server asynchronously, so the server is polled until the window
        // shows up, then read once more.
        waitUntil { runBlocking { net.parentApi.deviceSchedules(deviceId) }.isNotEmpty() }
        val window = runBlocking { net.parentApi.deviceSchedules(deviceId) }.single()
        // Saturday alone gives daysMask 1, and 21:00 to 07:00 become minutes of the day, 1260 and
        // 420, so a window crossing midnight has an end below its start.
        assertEquals(listOf(1, 21 * 60, 7 * 60), listOf(window.daysMask, window.startMinute, window.endMinute))
    }

    @Test
    fun theOwnerSeesTheFamilyAndItsInviteCodeCannotSeatASecondParentOnTheFreePlan() {
        runBlocking { net.signIn("09120000050") }
        val owner = familyScreen()
        waitUntil { owner.state.value.family != null }
        // The first parent's view model reports the OWNER role.
        assertEquals("OWNER", owner.state.value.family!!.role)

        owner.createInvite()
        waitUntil { owner.state.value.inviteCode != null }
        val code = owner.state.value.inviteCode!!

        // The second view model is built after this sign-in, so it acts for the other number.
        runBlocking { net.signIn("09120000051") }
        val other = familyScreen()
        waitUntil { other.state.value.family != null }
        other.joinFamily(code)
        // The free plan has one parent seat, and the server refuses with PLAN_LIMIT.
        waitUntil { other.state.value.message == "سقف پلن شما پر شده است" }
        // Still one member, because the refused join added no one.
        assertEquals(1, runBlocking { net.parentApi.family() }.members.size)
    }
}
