/*
 * Tests PinGateViewModel2 over a PinVerifier on the application's preferences. A recorded unlock
 * from just now is expected to open a new gate by itself. In recovery, a code differing in its
 * last character is expected to give recoveryError. The right code typed in lowercase is expected
 * to unlock and replace the PIN with 1357, so the code comparison ignores case. Inputs are written
 * straight into state, bypassing the screen's handlers.
 */
package pin

import androidx.test.core.app.ApplicationProvider
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinVerifier
import app.prefs.PrefsStore
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class PinGateViewModel2Test {
    private val verifier = PinVerifier(PrefsStore(ApplicationProvider.getApplicationContext()), PinHasher(), PinLockoutPolicy())

    @Test
    fun aRecentUnlockOpensTheGate() {
        runBlocking {
            verifier.setPin("2468")
            // What a correct PIN records: the unlock time, which starts the cooldown.
            verifier.recordUnlock(System.currentTimeMillis())
        }
        val open = PinGateViewModel2(verifier)
        // The gate reads the recorded unlock asynchronously, so this polls until unlocked turns
        // true.
        waitUntil { open.uiState.value.unlocked }
        assertTrue(open.uiState.value.unlocked)
    }

    @Test
    fun recoveryCodeSetsANewPinAndUnlocks() {
        runBlocking {
            verifier.recoverWithCode("2468", "ABCD-EFGH-JK23")
            // Cleared so the gate cannot open through a recent unlock and must go through
            // recovery.
            verifier.forgetUnlock()
        }
        val gate = PinGateViewModel2(verifier)
        gate.startRecovery()
        // The code ends in 4 where the stored one ends in 3; the new PIN and its confirmation
        // agree.
        gate.state.update { it.copy(recoveryInput = "ABCD-EFGH-JK24", newPin = "1357", newPinConfirm = "1357") }
        gate.submitRecovery()
        waitUntil { gate.uiState.value.recoveryError }
        assertTrue(gate.uiState.value.recoveryError)

        // copy keeps newPin and newPinConfirm at 1357 and changes only the code.
        gate.state.update { it.copy(recoveryInput = "abcd-efgh-jk23") }
        gate.submitRecovery()
        waitUntil { gate.uiState.value.unlocked }
        assertTrue(gate.uiState.value.unlocked)
        // The recovery is expected to have replaced 2468 with 1357.
        assertEquals(app.pin.PinResult.Ok, runBlocking { verifier.checkPin(System.currentTimeMillis(), "1357") })
    }
}
