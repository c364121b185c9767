package pin

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.core.ResetRepository
import app.mode.ModeController
import app.mode.PreferenceModeStore
import app.pin.PinHasher
import app.pin.PinLockoutPolicy
import app.pin.PinResult
import app.pin.PinVerifier
import app.prefs.PrefsStore
import app.prefs.SettingsStore
import app.themes.PreferencesStore
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PinSetupTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = PrefsStore(context)
    private val settings = SettingsStore(context)
    private val db = Room.inMemoryDatabaseBuilder(context, HooshyarakDatabase::class.java).build()
    private val modes = ModeController(context, PreferenceModeStore(context), ResetRepository(db, prefs, settings, PreferencesStore(context)))
    private val pins = PinVerifier(prefs, PinHasher(), PinLockoutPolicy())

    @Test
    fun pinIsConfirmedThenSavedWithItsRecoveryCode() {
        val setup = PinGateViewModel(pins, modes)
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
        assertTrue(code.matches(Regex("[A-Z2-9]{4}-[A-Z2-9]{4}-[A-Z2-9]{4}")))

        setup.onRecoveryAcknowledged(true)
        setup.finish()
        val end = System.currentTimeMillis() + 5_000
        while (!setup.uiStateFlow.value.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(setup.uiStateFlow.value.done)
        runBlocking {
            assertEquals(PinResult.Ok, pins.checkPin(System.currentTimeMillis(), "2580"))
            assertTrue(pins.matchesStoredPin(code))
        }
    }
}
