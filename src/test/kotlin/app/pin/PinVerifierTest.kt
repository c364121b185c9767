/*
 * Exercises PinVerifier over the app's prefs store, passing the current time in explicitly so the
 * lockout arithmetic runs on small fixed numbers. Both tests set PIN 1234 first.
 */
package app.pin

import androidx.test.core.app.ApplicationProvider
import app.prefs.PrefsStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinVerifierTest {
    private val verifier = PinVerifier(PrefsStore(ApplicationProvider.getApplicationContext()), PinHasher(), PinLockoutPolicy())

    @Test
    fun wrongPinCountsAFailureUntilTheRightOne() = runBlocking {
        verifier.setPin("1234")
        // One wrong PIN leaves four tries; a longer PIN that starts with the right digits still
        // counts as wrong.
        assertEquals(PinResult.RetryAfter(4), verifier.checkPin(1_000, "9999"))
        assertEquals(PinResult.RetryAfter(3), verifier.checkPin(1_001, "12345"))
        assertEquals(PinResult.Ok, verifier.checkPin(1_002, "1234"))
        // A success clears the count.
        assertEquals(PinResult.RetryAfter(4), verifier.checkPin(1_003, "0000"))
    }

    @Test
    fun repeatedFailuresLockEvenTheRightPinOutUntilTheCooldownEnds() = runBlocking {
        verifier.setPin("1234")
        repeat(4) { verifier.checkPin(1_000, "0000") }
        // The fifth failure at 1_000 locks until 31_000; LockedUntil and remainingLockout both
        // give the time still left, 30_000 here and 20_000 at 11_000.
        assertEquals(PinResult.LockedUntil(30_000), verifier.checkPin(1_000, "0000"))
        assertEquals(PinResult.LockedUntil(20_000), verifier.checkPin(11_000, "1234"))
        assertEquals(20_000L, verifier.remainingLockout(11_000))
        assertEquals(PinResult.Ok, verifier.checkPin(31_000, "1234"))
        // The next lockout lasts twice as long.
        repeat(4) { verifier.checkPin(40_000, "0000") }
        assertEquals(PinResult.LockedUntil(60_000), verifier.checkPin(40_000, "0000"))
    }
}
