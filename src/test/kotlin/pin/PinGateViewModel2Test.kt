package pin

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinVerifier
import app.prefs.PrefsStore
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PinGateViewModel2Test {
    private val verifier = PinVerifier(PrefsStore(ApplicationProvider.getApplicationContext()), PinHasher(), PinLockoutPolicy())

    /** Runs the main looper until the view model's coroutines (which hop to IO and back) are done. */
    private fun settle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun PinGateViewModel2.type(pin: String) = pin.forEach { appendKey(it) }

    @Test
    fun aRecentUnlockOpensTheGateAndALockAsksAgain() {
        runBlocking {
            verifier.setPin("2468")
            // What a correct PIN records: the unlock time, which starts the cooldown.
            verifier.recordFailure(System.currentTimeMillis())
        }
        val open = PinGateViewModel2(verifier)
        settle { open.uiState.value.unlocked }
        assertTrue(open.uiState.value.unlocked)

        runBlocking { verifier.resetLockout() }
        val closed = PinGateViewModel2(verifier)
        closed.type("1111")
        closed.submit()
        settle { closed.uiState.value.error }
        assertFalse(closed.uiState.value.unlocked)
        assertEquals(4, closed.uiState.value.attemptsLeft)
    }

    @Test
    fun recoveryCodeSetsANewPinAndUnlocks() {
        runBlocking {
            verifier.recoverWithCode("2468", "ABCD-EFGH-JK23")
            verifier.resetLockout()
        }
        val gate = PinGateViewModel2(verifier)
        gate.startRecovery()
        gate.state.update { it.copy(recoveryInput = "ABCD-EFGH-JK24", newPin = "1357", newPinConfirm = "1357") }
        gate.submitRecovery()
        settle { gate.uiState.value.recoveryError }
        assertTrue(gate.uiState.value.recoveryError)

        gate.state.update { it.copy(recoveryInput = "abcd-efgh-jk23") }
        gate.submitRecovery()
        settle { gate.uiState.value.unlocked }
        assertTrue(gate.uiState.value.unlocked)
        assertEquals(app.pin.PinResult.Ok, runBlocking { verifier.checkPin(System.currentTimeMillis(), "1357") })
    }
}
