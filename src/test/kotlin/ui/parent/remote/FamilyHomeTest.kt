/*
 * Tests ParentViewModel's family home on a signed-in TestNet. A child added by name and pairing
 * code is listed with its device. A child created without a device shows as "Not paired" and opens
 * by id. When the server rejects the code, the child is removed again. The helpers wait on the
 * view model's busy flags, because its calls run asynchronously.
 */
package ui.parent.remote

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.compose.withComposeActivity
import com.dramenia.hooshyarak.remote.dto.CreateChildRequest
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
class FamilyHomeTest {
    private val net = TestNet()
    private val compose = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(compose)

    @After
    fun stop() = net.server.stop()

    /**
     * Signs in before the view model is built, then waits until its first load has finished, so
     * each test starts from a loaded family.
     */
    private fun familyHome(): ParentViewModel {
        runBlocking { net.signIn("09120000030") }
        return ParentViewModel(net.parentApi, net.selection, net.auth, net.settings, net.billing).also { vm -> waitUntil { !vm.uiState.value.loading } }
    }

    /**
     * The name and code must be set before createAndPair. The helper returns only once pairingBusy
     * is false, after both steps have succeeded or failed.
     */
    private fun addChild(vm: ParentViewModel, code: String) {
        vm.onNewChildNameChange("Sara")
        vm.onPairingCodeChange(code)
        vm.createAndPair()
        waitUntil { !vm.uiState.value.pairingBusy }
    }

    @Test
    fun aChildAddedByNameAndPairingCodeIsListedWithItsDevice() {
        val vm = familyHome()
        // register() gives a device with a fresh pairing code, as a child's device would have.
        val device = runBlocking { net.register() }

        addChild(vm, device.pairingCode)
        waitUntil { vm.uiState.value.children.isNotEmpty() }

        val child = vm.uiState.value.children.single()
        assertEquals("Sara", child.name)
        // The listed child carries the device the code belonged to.
        assertEquals(device.deviceId, child.device?.id)
        // The new child's device becomes the selected one.
        waitUntil { net.selection.deviceId == device.deviceId }
    }

    @Test
    fun theFamilyHomeListsTheChildrenAndATapOpensTheChildById() {
        val vm = familyHome()
        // The child is created directly through the API, so loadChildren must be called to list
        // it.
        val child = runBlocking { net.parentApi.createChild(CreateChildRequest(displayName = "Sara")) }
        vm.loadChildren()
        waitUntil { vm.uiState.value.children.isNotEmpty() }
        val opened = mutableListOf<String>()
        compose.setContent { FamilyHomeScreen(onOpenChildDetail = { opened += it }, onOpenDashboard = {}, onOpenBilling = {}, viewModel = vm) }

        // The child has no device, so its row shows "Not paired".
        compose.onNodeWithText("Not paired").assertExists()
        compose.onNodeWithText("Sara").performClick()
        // The tap passes the child's server id, not its name or position.
        assertEquals(listOf(child.id), opened)
    }

    @Test
    fun aChildAddedWithACodeTheServerRejectsIsRolledBack() {
        val vm = familyHome()

        // A code the server does not know: the child is created, then pairing fails.
        addChild(vm, "000000")

        assertNotNull(vm.uiState.value.pairingError)
        // The server's child list is empty afterwards, so the created child was deleted again, not
        // only hidden.
        assertEquals(emptyList<Any>(), runBlocking { net.parentApi.children() })
    }
}
