package ui.parent.remote

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.billing.BillingGatewayImpl
import app.billing.BillingRepository
import app.billing.ParentSettingsStore
import app.prefs.CredentialsStore
import app.ui.compose.withComposeActivity
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
import com.dramenia.hooshyarak.sync.dto.RegisterDeviceRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FamilyHomeTest {
    private val rig = RemoteTestRig()
    private val net = rig.net
    private val compose = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(compose)

    @After
    fun stop() = rig.server.stop()

    private fun familyHome(): ParentViewModel {
        runBlocking { net.signIn("09120000030") }
        val billing = BillingRepository(net.parentApi, ParentSettingsStore(net.context), BillingGatewayImpl(net.context), net.auth)
        return ParentViewModel(net.parentApi, net.selection, net.auth, net.settings, billing).also { vm -> rig.until { !vm.uiState.value.loading } }
    }

    private fun addChild(vm: ParentViewModel, code: String) {
        vm.onNewChildNameChange("Sara")
        vm.onPairingCodeChange(code)
        vm.createAndPair()
        rig.until { !vm.uiState.value.pairingBusy }
    }

    @Test
    fun aChildAddedByNameAndPairingCodeIsListedWithItsDevice() {
        val vm = familyHome()
        val device = runBlocking { net.deviceApi.registerDevice(RegisterDeviceRequest(mode = "CHILD")) }
        CredentialsStore(net.context).prefs.edit().putString("device_id", device.deviceId).putString("device_secret", device.deviceSecret).commit()

        addChild(vm, device.pairingCode)
        rig.until { vm.uiState.value.children.isNotEmpty() }

        val child = vm.uiState.value.children.single()
        assertEquals("Sara", child.name)
        assertEquals(device.deviceId, child.device?.id)
        // The new child's device becomes the selected one.
        rig.until { net.selection.deviceId == device.deviceId }
    }

    @Test
    fun theFamilyHomeListsTheChildrenAndATapOpensTheChildById() {
        val vm = familyHome()
        val child = runBlocking { net.parentApi.createChild(CreateChildRequest(displayName = "Sara")) }
        vm.loadChildren()
        rig.until { vm.uiState.value.children.isNotEmpty() }
        val opened = mutableListOf<String>()
        compose.setContent { FamilyHomeScreen(onOpenChildDetail = { opened += it }, onOpenDashboard = {}, onOpenBilling = {}, viewModel = vm) }

        compose.onNodeWithText("Not paired").assertExists()
        compose.onNodeWithText("Sara").performClick()
        assertEquals(listOf(child.id), opened)
    }

    @Test
    fun aChildAddedWithACodeTheServerRejectsIsRolledBack() {
        val vm = familyHome()

        addChild(vm, "000000")

        assertNotNull(vm.uiState.value.pairingError)
        assertEquals(emptyList<Any>(), runBlocking { net.parentApi.children() })
    }
}
