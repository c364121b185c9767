/*
 * Tests AppRulesViewModel, which edits the rule for one package. The package comes from the
 * SavedStateHandle, and the labels, the profile and the settings come from a ParentTestRig with a
 * single installed app. editor waits until loading ends before a test uses the model. The tests
 * check how windows are saved and read back, including one that runs past midnight. They also
 * check copying a day to the weekend days taken from the settings, and that only RESTRICTED mode
 * keeps windows and a daily limit when saved.
 */
package app.parent

import androidx.lifecycle.SavedStateHandle
import app.model2.InstalledApp
import app.model2.RuleEntry
import app.model2.RuleMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class AppRulesViewModelTest {
    private val rig = ParentTestRig(InstalledApp("a.game", "Game", false))

    /**
     * The model reads the package to edit from the "packageName" key.
     */
    private fun editor() = AppRulesViewModel(SavedStateHandle(mapOf("packageName" to "a.game")), rig.rules, rig.profiles, rig.catalog, rig.settings)
        .also { vm -> waitUntil { !vm.uiStateFlow.value.loading } }

    @After
    fun close() = rig.db.close()

    @Test
    fun aWindowThatCrossesMidnightIsSavedOnItsDayAndReadBack() {
        val vm = editor()
        assertEquals("Game", vm.uiStateFlow.value.appLabel)
        vm.updateBlockMode(RuleMode.RESTRICTED)
        vm.selectDay(5)
        // Minutes 1320 to 360 are 22:00 to 06:00, a window that runs past midnight.
        vm.addWindow(22 * 60, 6 * 60)
        vm.addWindow(16 * 60, 18 * 60)
        vm.save()
        waitUntil { vm.uiStateFlow.value.saved }

        val stored = runBlocking { rig.rules.getAppRule(rig.profileId, "a.game") }!!
        assertEquals(RuleMode.RESTRICTED, stored.mode)
        // The overnight window keeps its end before its start; windows are kept in order of start.
        assertEquals(listOf(RuleEntry(5, 16 * 60, 18 * 60), RuleEntry(5, 22 * 60, 6 * 60)), stored.windows.sortedBy { it.startMinuteOfDay })
        // A second editor opens on the stored rule's day, with the same windows in order.
        val reopened = editor().uiStateFlow.value
        // A new editor on the stored rule opens on day 5, the day that holds its windows.
        assertEquals(5, reopened.selectedDay)
        assertEquals(listOf(16 * 60, 22 * 60), reopened.windowsByDay[5]!!.map { it.startMinuteOfDay })
    }

    @Test
    fun copiesGoToTheWeekendDaysOfTheSettingsAndRemovalFollowsTheListedOrder() {
        val vm = editor()
        // The weekend days come from the settings asynchronously, so the test waits for {6, 7}.
        waitUntil { vm.uiStateFlow.value.weekendDays == setOf(6, 7) }
        vm.selectDay(1)
        vm.addWindow(18 * 60, 20 * 60)
        vm.addWindow(8 * 60, 9 * 60)
        // The copy enables days 6 and 7 next to day 1.
        vm.copyDayToWeekend()
        assertEquals(listOf(1, 6, 7), vm.uiStateFlow.value.enabledDays)
        // The windows were added as 18:00–20:00 and then 08:00–09:00, but the copy lists them by
        // start time.
        assertEquals(listOf(RuleEntry(6, 8 * 60, 9 * 60), RuleEntry(6, 18 * 60, 20 * 60)), vm.uiStateFlow.value.windowsByDay[6])
        // Index 0 is the earliest window as the card lists it.
        vm.removeWindow(0)
        // Index 0 removed 08:00–09:00, the earliest window, even though it was added second.
        assertEquals(listOf(RuleEntry(1, 18 * 60, 20 * 60)), vm.uiStateFlow.value.windowsByDay[1])
    }

    @Test
    fun outsideRestrictedModeNoWindowsOrLimitAreSaved() {
        val vm = editor()
        vm.selectDay(2)
        vm.addWindow(10 * 60, 11 * 60)
        vm.setDailyLimitEnabled(true)
        // A window and an enabled daily limit are set before the mode becomes ALLOWED, and saving
        // in that mode keeps neither.
        vm.updateBlockMode(RuleMode.ALLOWED)
        vm.save()
        waitUntil { vm.uiStateFlow.value.saved }
        val stored = runBlocking { rig.rules.getAppRule(rig.profileId, "a.game") }!!
        assertEquals(emptyList<RuleEntry>(), stored.windows)
        assertNull(stored.dailyLimitMinutes)
    }
}
