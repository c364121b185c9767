/*
 * Covers two pieces of device sync: applying a pushed RulePayload to a profile through
 * PushRulesCoroutine, and ClockTamperDetector comparing wall-clock time against elapsed time saved
 * in the RuleStateStore. Both tests run on one TestDevice, whose database and server stop()
 * closes.
 */
package app.sync

import app.model2.AppRule
import app.model2.EventType
import app.model2.Profile
import app.model2.RuleMode
import app.remote.TestNet
import com.dramenia.hooshyarak.core.backup.BackupAppRule
import com.dramenia.hooshyarak.core.backup.BackupGlobalRules
import com.dramenia.hooshyarak.core.backup.BackupWindow
import com.dramenia.hooshyarak.sync.dto.RulePayload
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.prefs.TwoLongPrefWriter

/** The rules the device's sync rests on: pushed rules replace a profile's own; the clock check. */
@RunWith(RobolectricTestRunner::class)
class DeviceRulesTest {
    private val device = TestDevice(TestNet())

    @After
    fun stop() {
        device.db.close()
        device.net.server.stop()
    }

    @Test
    fun pushedRulesReplaceTheProfilesRulesAndReadBackTheSame() = runBlocking {
        val id = device.profiles.insertProfile(Profile(name = "Sara"))
        // This rule exists before the push, and the test expects it to be gone afterward.
        device.rules.saveAppRule(AppRule(profileId = id, packageName = "old.app", mode = RuleMode.BLOCKED, dailyLimitMinutes = null))
        // The rule fills every field of BackupAppRule, so reading it back can be compared to the
        // original as a whole.
        val game = BackupAppRule("game.app", "RESTRICTED", 30, listOf(BackupWindow(1, 600, 720)), "ENTERTAINMENT")
        val payload = RulePayload(
            listOf(game, BackupAppRule("odd.app", "SOMETIMES", null, emptyList())),
            BackupGlobalRules(120, 1260, 420, null, null, false, true),
        )

        PushRulesCoroutine(device.rulesMapper, id, payload)

        val stored = device.rules.getAppRules(id).associateBy { it.packageName }
        // The key set must match exactly, so old.app was removed: the push replaces the profile's
        // rules rather than merging with them.
        assertEquals(setOf("game.app", "odd.app"), stored.keys)
        // A mode the app doesn't know blocks the app.
        assertEquals(RuleMode.BLOCKED, stored.getValue("odd.app").mode)
        // The first value of BackupGlobalRules is stored as the profile's total daily limit, 120
        // minutes.
        assertEquals(120, device.rules.getGlobalRule(id)!!.totalDailyLimitMinutes)
        // buildPayload turns stored rules back into the pushed form, so a full round trip returns
        // an equal rule, including its window and category.
        assertEquals(game, device.rulesMapper.buildPayload(id).rules.single { it.packageName == "game.app" })
    }

    @Test
    fun aWallClockJumpAgainstElapsedTimeIsLoggedAsTamper() = runBlocking {
        // The detector keeps its snapshot in device.state and logs what it finds to the event log.
        val detector = ClockTamperDetector(device.state, device.eventLog)
        // The first check only records the baseline.
        assertFalse(detector.checkForTamper())
        // This is the wall and elapsed pair that the first check saved.
        val (wall, elapsed) = device.state.readTamperSnapshot()!!
        // As if the clock had been set ten minutes forward since that check.
        device.state.dataStore.edit(TwoLongPrefWriter(wall - 600_000L, elapsed, null) as suspend (MutablePreferences) -> Unit)
        assertTrue(detector.checkForTamper())
        // With no further change, the next check reports no tamper.
        assertFalse(detector.checkForTamper())
        // Only one tamper event is logged across the three checks.
        assertEquals(listOf(EventType.CLOCK_TAMPER_SUSPECTED), device.eventLog.loadById(10).map { it.type })
    }
}
