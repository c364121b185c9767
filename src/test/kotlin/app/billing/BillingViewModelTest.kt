package app.billing

import android.os.Looper
import app.remote.TestNet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import ui.parent.billing.BillingMessage
import ui.parent.billing.BillingViewModel

@RunWith(RobolectricTestRunner::class)
class BillingViewModelTest {
    private val server = BackendStandIn().start()
    private val net = TestNet(server)

    @After
    fun stop() = server.stop()

    private fun model(): BillingViewModel {
        runBlocking { net.signIn("09120000201") }
        val store = ParentSettingsStore(net.context)
        return BillingViewModel(BillingRepository(net.parentApi, store, BillingGatewayImpl(net.context), net.auth))
    }

    private fun until(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
        fail("condition not reached")
    }

    @Test
    fun thePaywallShowsTheBackendsPlansAndARestoreFindsNothingToRestore() {
        val vm = model()
        until { !vm.uiState.value.loading && vm.uiState.value.signedIn }

        val state = vm.uiState.value
        assertEquals(listOf("premium_monthly", "premium_yearly"), state.subscriptionPlans.map { it.sku })
        assertEquals(BillingAvailability.AVAILABLE, state.store)
        assertFalse(state.entitlements.premium)

        vm.restore()
        until { vm.uiState.value.message != null }
        assertEquals(BillingMessage.RESTORE_NONE, vm.uiState.value.message)
    }

    @Test
    fun cancellingTheRenewalReachesTheBackendAndKeepsTheFreePlan() {
        val vm = model()
        until { !vm.uiState.value.loading }
        net.sent.clear()

        vm.cancelRenewal()
        until { vm.uiState.value.message != null }

        assertEquals(BillingMessage.RENEWAL_CANCELED, vm.uiState.value.message)
        assertEquals(listOf("POST /v1/billing/subscriptions/cancel 200"), net.sent)
        assertFalse(vm.uiState.value.entitlements.premium)
    }
}
