/*
 * Shows the billing management screen on a view model backed by a signed-in TestNet. For the free
 * plan it checks that there is no cancel action and that Upgrade calls the paywall callback.
 */
package ui.parent.billing

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.remote.TestNet
import app.remote.waitUntil
import app.ui.compose.withComposeActivity
import ir.cafebazaar.poolakey.Market
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingScreensTest {
    /**
     * A TestNet per test. Its server is stopped after each test in stop().
     */
    private val net = TestNet()

    val compose = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(compose)

    @After
    fun stop() {
        net.server.stop()
    }

    /**
     * Signs the phone number in before returning net.billing, so the repository's calls are
     * authenticated.
     */
    private fun repo(phone: String) = runBlocking { net.signIn(phone); net.billing }

    @Test
    fun theManageScreenShowsTheFreePlanAndLeadsToThePaywall() {
        val vm = BillingViewModel(repo("09120000302"))
        var openedPaywall = false
        compose.setContent { app.util.NumberFormatter.content(onBack = {}, onOpenPaywall = { openedPaywall = true }, vm = vm) }
        // Waits for loading to end, so the assertions see the loaded plan rather than a loading
        // state.
        waitUntil { !vm.uiState.value.loading }

        compose.onNodeWithText("Free plan").assertExists()
        // Counting nodes instead of asserting absence gives the count in the failure message if
        // any are found.
        assertEquals(0, compose.onAllNodesWithText("Cancel subscription").fetchSemanticsNodes().size)
        compose.onNodeWithText("Upgrade").performClick()
        assertEquals(true, openedPaywall)
    }
}
