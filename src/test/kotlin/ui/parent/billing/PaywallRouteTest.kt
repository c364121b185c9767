package ui.parent.billing

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonComponentImpl2
import app.parent.navController
import app.parent.parentMode
import app.remote.waitUntil
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.remote.dto.OtpRequestDto
import ir.cafebazaar.poolakey.Market
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.UnpaidMarket
import ir.cafebazaar.poolakey.request.PurchaseRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn

/** The paywall as MainActivity's settings/billing route shows it, on the app's graph and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HooshyarakApp::class)
class PaywallRouteTest {
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
    private val graph = app.generatedComponent() as SingletonComponentImpl2
    private val server = BackendStandIn().start()

    @get:Rule
    val rule = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
        Payment.market = UnpaidMarket
        server.stop()
    }

    private fun waitForText(text: String) = waitUntil { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theYearlyChoiceOrdersTheYearlyPlanThroughTheUnpaidStoreAndRestoreFindsNothing() {
        // The unpaid market, recording what the store is asked to sell.
        val asked = mutableListOf<String>()
        Payment.market = object : Market by UnpaidMarket {
            override fun pay(request: PurchaseRequest, subscription: Boolean) = UnpaidMarket.pay(request, subscription).also { asked += request.productId }
        }
        val phone = "09120000301"
        runBlocking {
            graph.settingsRepository.get().updateSettings { it.copy(backendUrl = server.baseUrl) }
            graph.parentApi.get().otpRequest(OtpRequestDto(phone))
            graph.authRepository.get().verifyOtp(phone, server.lastOtp(phone)!!)
        }
        graph.parentMode(pin = null)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitForText(app.getString(com.dramenia.hooshyarak.R.string.app_name))
        scenario!!.onActivity { navController(it).navigate("settings/billing") }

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
