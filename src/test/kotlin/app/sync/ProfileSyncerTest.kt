/*
 * Checks the order in which resolveActiveProfile picks the active profile: a live pin beats a
 * matching scheduling window, and the window beats the default. The test writes the sync state
 * straight into the RuleStateStore's DataStore through writer functions, then resolves at chosen
 * times and reads the active profile back.
 */
package app.sync

import app.model2.Profile
import app.prefs.DeviceProfileState
import app.remote.TestNet
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.PreferencesWriter
import app.prefs.StringSetPrefWriter

@RunWith(RobolectricTestRunner::class)
class ProfileSyncerTest {
    private val net = TestNet()
    private val device = TestDevice(net)

    @After
    fun stop() {
        device.db.close()
        net.server.stop()
    }

    @Test
    fun aPinOutranksASchedulingWindowWhichOutranksTheDefault() = runBlocking {
        val a = device.profiles.insertProfile(Profile(name = "A", remoteId = "a"))
        val b = device.profiles.insertProfile(Profile(name = "B", remoteId = "b"))
        // Writes both profiles' remote ids as one string set.
        device.state.dataStore.edit(StringSetPrefWriter(setOf("a", "b"), null) as suspend (MutablePreferences) -> Unit)
        // 6 May 2024 is a Monday, bit 2 of the days mask; the window runs 14:00 to 15:00.
        val monday = ZonedDateTime.of(2024, 5, 6, 14, 30, 0, 0, ZoneId.systemDefault())
        val windows = """[{"profileId":"b","daysMask":4,"startMinute":840,"endMinute":900,"priority":0}]"""
        // The default is profile "a", the mode is SCHEDULED and the window list holds only b's
        // window; no pin is set.
        val scheduled = DeviceProfileState(null, "a", "SCHEDULED", null, 0L, windows)
        device.state.dataStore.edit(PreferencesWriter(scheduled, null) as suspend (MutablePreferences) -> Unit)

        // At 16:30 the window has ended, so the default "a" is chosen.
        device.profileSync.resolveActiveProfile(monday.withHour(16), false)
        assertEquals(a, device.profiles.getActiveProfile()!!.id)
        // At 14:30 Monday's window for "b" applies.
        device.profileSync.resolveActiveProfile(monday, false)
        assertEquals(b, device.profiles.getActiveProfile()!!.id)

        // A pin on "a" until 14:35 is still live at 14:30, so it wins over b's matching window.
        device.state.dataStore.edit(PreferencesWriter(scheduled.copy(pinnedProfileId = "a", pinnedUntilMs = monday.plusMinutes(5).toInstant().toEpochMilli()), null) as suspend (MutablePreferences) -> Unit)
        device.profileSync.resolveActiveProfile(monday, false)
        assertEquals(a, device.profiles.getActiveProfile()!!.id)
    }
}
