/*
 * Renders PinGateScreen with a PinGateViewModel2 over a PinVerifier whose PIN is 2468, and presses
 * its digit and Unlock buttons, found by their text. A wrong 1111 is expected to show an error
 * with four attempts left. The correct PIN must then call onUnlocked within five seconds. The
 * compose rule runs through the withComposeActivity chain.
 */
package pin

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinVerifier
import app.prefs.PrefsStore
import app.ui.compose.withComposeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PinGateScreenTest {
    val rule = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(rule)

    @Test
    fun typingTheRightPinAfterAWrongOneUnlocks() {
        // Built on the application's preferences, so the PIN is stored where the gate's view model
        // reads it.
        val verifier = PinVerifier(PrefsStore(ApplicationProvider.getApplicationContext()), PinHasher(), PinLockoutPolicy())
        runBlocking { verifier.setPin("2468") }
        // Captured and set by onUnlocked, which the final wait polls.
        var unlocked = false
        rule.setContent { PinGateScreen(onUnlocked = { unlocked = true }, onBack = {}, viewModel = PinGateViewModel2(verifier)) }

        "1111".forEach { rule.onNodeWithText(it.toString()).performClick() }
        rule.onNodeWithText("Unlock").performClick()
        // The error text appears only after the check finishes, so this waits up to five seconds
        // for a matching node.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Incorrect PIN 4 attempts left.").fetchSemanticsNodes().isNotEmpty() }

        "2468".forEach { rule.onNodeWithText(it.toString()).performClick() }
        // Submits the correct PIN after the failed attempt.
        rule.onNodeWithText("Unlock").performClick()
        // The check hops to the IO dispatcher and back to the main looper.
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); unlocked }
    }
}
