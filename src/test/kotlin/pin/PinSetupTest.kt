/*
 * Drives PinGateViewModel through PIN setup over a test database's prefs and modes. Entering 2580
 * and then a mismatched 2581 is expected to stay in CONFIRM with mismatch set. Entering 2580 again
 * moves to RECOVERY with a code of three four-character groups drawn from A-Z and 2-9. After
 * acknowledging and finishing, done is expected, and the verifier is expected to accept 2580 and
 * match the code.
 */
package pin

import androidx.test.core.app.ApplicationProvider
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinResult
import app.pin.PinVerifier
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.waitUntil
import app.sync.TestDatabase

@RunWith(RobolectricTestRunner::class)
class PinSetupTest {
    private val device = TestDatabase(ApplicationProvider.getApplicationContext())
    private val pins = PinVerifier(device.prefs, PinHasher(), PinLockoutPolicy())

    @Test
    fun pinIsConfirmedThenSavedWithItsRecoveryCode() {
        val setup = PinGateViewModel(pins, device.modes)
        "2580".forEach(setup::appendDigit)
        setup.onSubmit()
        "2581".forEach(setup::appendDigit)
        setup.onSubmit()
        // A wrong confirmation keeps the first PIN and asks again.
        assertEquals(PinStage.CONFIRM, setup.uiStateFlow.value.stage)
        assertTrue(setup.uiStateFlow.value.mismatch)
        "2580".forEach(setup::appendDigit)
        setup.onSubmit()
        val code = setup.uiStateFlow.value.recoveryCode
        assertEquals(PinStage.RECOVERY, setup.uiStateFlow.value.stage)
        // Three groups of four characters separated by dashes, each character from A-Z or 2-9.
        assertTrue(code.matches(Regex("[A-Z2-9]{4}-[A-Z2-9]{4}-[A-Z2-9]{4}")))

        // Acknowledged before finish, which is called next.
        setup.onRecoveryAcknowledged(true)
        setup.finish()
        // Saving finishes asynchronously, so this polls for done before checking the verifier.
        waitUntil { setup.uiStateFlow.value.done }
        assertTrue(setup.uiStateFlow.value.done)
        runBlocking {
            assertEquals(PinResult.Ok, pins.checkPin(System.currentTimeMillis(), "2580"))
            assertTrue(pins.matchesRecoveryCode(code))
        }
    }
}
