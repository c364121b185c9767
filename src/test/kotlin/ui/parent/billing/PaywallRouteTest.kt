package ui.parent.billing

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.parent.ParentRouteTest
import ir.cafebazaar.poolakey.Market
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.UnpaidMarket
import ir.cafebazaar.poolakey.request.PurchaseRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The paywall as MainActivity's settings/billing route shows it, on the app's graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaywallRouteTest : ParentRouteTest() {
    @After
    fun unpaid() {
        Payment.market = UnpaidMarket
    }

    @Test
    fun theYearlyChoiceOrdersTheYearlyPlanThroughTheUnpaidStoreAndRestoreFindsNothing() {
        // The unpaid market, recording what the store is asked to sell.
        val asked = mutableListOf<String>()
        Payment.market = object : Market by UnpaidMarket {
            override fun pay(request: PurchaseRequest, subscription: Boolean) = UnpaidMarket.pay(request, subscription).also { asked += request.productId }
        }
        signIn("09120000301")
        open("settings/billing")

        waitForText("Premium")
        rule.onNodeWithText("Yearly").performClick()
        rule.onNodeWithText("Choose this plan").performClick()
        waitForText("Purchase canceled")
        assertEquals(listOf("premium_yearly"), asked)

        // The message's snackbar lies over the list's foot until it times out.
        rule.mainClock.advanceTimeBy(5_000)
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Restore purchases"))
        rule.onNodeWithText("Restore purchases").performClick()
        waitForText("No purchases to restore")
    }
}
