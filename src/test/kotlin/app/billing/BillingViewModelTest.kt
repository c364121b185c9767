/*
 * Drives BillingViewModel against the local test server and polls its uiState, since loading
 * finishes some time after construction. The model() helper signs in before building the model, so
 * the model starts with a session in place.
 */
package app.billing

import app.remote.TestNet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.parent.billing.BillingMessage
import ui.parent.billing.BillingViewModel
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class BillingViewModelTest {
    private val net = TestNet()

    @After
    fun stop() = net.server.stop()

    private fun model(): BillingViewModel {
        runBlocking { net.signIn("09120000201") }
        return BillingViewModel(net.billing)
    }

    @Test
    fun thePaywallsModelLoadsTheBackendsPlansAndTheStore() {
        val vm = model()
        // Both flags are awaited before the plans, store availability and premium flag are read.
        waitUntil { !vm.uiState.value.loading && vm.uiState.value.signedIn }

        val state = vm.uiState.value
        assertEquals(listOf("premium_monthly", "premium_yearly"), state.subscriptionPlans.map { it.sku })
        assertEquals(BillingAvailability.AVAILABLE, state.store)
        assertFalse(state.entitlements.premium)
    }

    @Test
    fun cancellingTheRenewalReachesTheBackendAndKeepsTheFreePlan() {
        val vm = model()
        waitUntil { !vm.uiState.value.loading }
        // The log is cleared after loading, so only the cancel request is compared.
        net.sent.clear()

        vm.cancelRenewal()
        waitUntil { vm.uiState.value.message != null }

        assertEquals(BillingMessage.RENEWAL_CANCELED, vm.uiState.value.message)
        // One cancel call and nothing else; premium stays false because nothing was bought.
        assertEquals(listOf("POST /v1/billing/subscriptions/cancel 200"), net.sent)
        assertFalse(vm.uiState.value.entitlements.premium)
    }
}
