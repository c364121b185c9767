/*
 * Drives a ControlsViewModel built from TestNet's billing layer and the rig's profile and rule
 * repositories, then checks what its save writes as the global rule of the rig's active profile.
 * The view model loads and saves on the main looper, so each step that needs its state waits with
 * waitUntil until the relevant flag flips.
 */
package app.parent

import app.remote.TestNet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class ControlsViewModelTest {
    private val rig = ParentTestRig()
    private val net = TestNet()

    @After
    fun close() {
        rig.db.close()
        net.server.stop()
    }

    @Test
    fun theActiveProfilesLimitsAreSavedAndTheFreePlanKeepsBreaksOff() {
        val controls = ControlsViewModel(net.billing, rig.profiles, rig.rules)
        waitUntil { !controls.uiState.value.loading }
        controls.setTotalLimitEnabled(true)
        controls.setTotalLimit(5000)
        controls.setBedtimeEnabled(true)
        // Breaks need a plan that has them: the upgrade prompt shows and they stay off.
        controls.setBreakEnabled(true)
        assertEquals(GroupMode.BREAKS, controls.uiState.value.premiumBlock)
        assertFalse(controls.uiState.value.breakEnabled)

        controls.save()
        // save completes asynchronously, so the saved flag is awaited before the rule is read back
        // from the repository.
        waitUntil { controls.uiState.value.saved }
        val saved = runBlocking { rig.rules.getGlobalRule(rig.profileId) }!!
        // The 5000 minutes asked for is more than a day's 1440, so the stored daily limit comes
        // back as 1440.
        assertEquals(1440, saved.totalDailyLimitMinutes)
        // Bedtime runs across midnight, 21:00 to 07:00.
        assertEquals(21 * 60 to 7 * 60, saved.bedtimeStartMinute to saved.bedtimeEndMinute)
        assertNull(saved.breakEveryMinutes)
    }
}
