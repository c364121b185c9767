package ui.parent.billing

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.billing.BillingGatewayImpl
import app.billing.BillingRepository
import app.billing.PurchaseTask
import app.billing.ParentSettingsStore
import app.remote.TestNet
import app.ui.compose.withComposeActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class BillingScreensTest {
    private val server = BackendStandIn().start()
    private val net = TestNet(server)

    val compose = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(compose)

    @After
    fun stop() = server.stop()

    /** Runs the main looper (where viewModelScope works) until [done] holds. */
    private fun until(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(5)
        }
        fail("condition not reached")
    }

    private fun repo(phone: String): BillingRepository {
        runBlocking { net.signIn(phone) }
        return BillingRepository(net.parentApi, ParentSettingsStore(net.context), BillingGatewayImpl(net.context), net.auth)
    }

    @Test
    fun thePaywallListsTheBackendsPlanAndABuyThroughTheUnpaidStoreStaysFree() {
        val vm = BillingViewModel(repo("09120000301"))
        compose.setContent { PaywallRoute(onBack = {}, onOpenManage = {}, onOpenAccount = {}, vm = vm) }
        until { !vm.uiState.value.loading && vm.uiState.value.signedIn }

        // The remove-ads offer comes first; the premium tier's card is the backend's plan.
        compose.onNodeWithText("Premium").assertExists()
        net.sent.clear()
        compose.onAllNodesWithText("Choose this plan")[1].performClick()
        until { compose.onAllNodesWithText("Purchase canceled").fetchSemanticsNodes().isNotEmpty() }

        assertEquals(listOf("POST /v1/billing/orders 200"), net.sent)
        assertFalse(vm.uiState.value.entitlements.premium)
    }

    @Test
    fun theManageScreenShowsTheFreePlanAndLeadsToThePaywall() {
        val vm = BillingViewModel(repo("09120000302"))
        var openedPaywall = false
        compose.setContent { app.util.NumberFormatter.content(onBack = {}, onOpenPaywall = { openedPaywall = true }, vm = vm) }
        until { !vm.uiState.value.loading }

        compose.onNodeWithText("Free plan").assertExists()
        assertEquals(0, compose.onAllNodesWithText("Cancel subscription").fetchSemanticsNodes().size)
        compose.onNodeWithText("Upgrade").performClick()
        assertEquals(true, openedPaywall)
    }

    @Test
    fun theGraphsBillingViewModelLoadsThePlansAndItsBuyAndRestoreLeaveTheFreePlan() {
        val repo = repo("09120000303")
        val vm = BillingViewModel2(repo, BillingGatewayImpl(net.context), net.settings)
        until { !vm.uiState.value.loading && vm.uiState.value.signedIn }
        val plans = vm.uiState.value.subscriptionPlans
        assertEquals(listOf("premium_monthly", "premium_yearly"), plans.map { it.sku })

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        vm.viewModelScope.launch(block = PurchaseTask(vm, plans.first(), activity))
        until { vm.uiState.value.message != null }
        assertEquals(BillingMessage.CANCELED, vm.uiState.value.message)

        vm.refreshIfIdle()
        until { vm.uiState.value.message == BillingMessage.RESTORE_NONE }
        assertFalse(vm.uiState.value.entitlements.premium)
    }
}
