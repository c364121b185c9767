/*
 * Checks that the reports view model totals usage per day, per app and per week from sessions in
 * an in-memory database, and that the free plan locks periods beyond its history. Each test builds
 * the model through viewModel(), which first sets the rollover hour to 0. It then polls uiState
 * with awaitLoaded until loading ends and the test's own condition holds. Sessions are seeded by
 * session(), which dates each one to the start of a given day and stores that day's ISO string
 * with it.
 */
package app.reports

import app.model2.InstalledApp
import app.model2.Profile
import app.remote.TestNet
import app.remote.waitUntil
import app.service.SuspendHandler
import app.sync.TestDatabase
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUsageViewModelTest {
    private val net = TestNet()
    private val device = TestDatabase(net.context, net.settings)
    private val usage = device.usage
    private val profiles = device.profiles
    private val catalog = object : SuspendHandler {
        override suspend fun handle() = listOf(InstalledApp("org.example.games", "Games", false))
    }

    @After
    fun close() {
        device.db.close()
        net.server.stop()
    }

    private fun viewModel(): AppUsageViewModel {
        // This runs before the model is built, so the settings it reads already hold rolloverHour
        // 0 and the sessions seeded at a day's start fall inside that day.
        runBlocking { net.settings.updateSettings { it.copy(rolloverHour = 0) } }
        // The plan's limits come from the billing store, which holds the free plan here.
        return AppUsageViewModel(usage, device.eventLog, catalog, profiles, net.settings, net.billing, net.context)
    }

    private fun AppUsageViewModel.awaitLoaded(check: (ReportsUiState) -> Boolean = { true }): ReportsUiState {
        // A state that has merely stopped loading can still be empty or on the old range, so the
        // caller's check must hold as well before the state is returned.
        waitUntil { !uiState.value.loading && check(uiState.value) }
        return uiState.value
    }

    private fun session(profileId: Long, pkg: String, minutes: Long, day: LocalDate) = runBlocking {
        // The start is midnight UTC of the epoch day in milliseconds: day 19,000 gives
        // 1,641,600,000,000, and a 30-minute session then ends 1,800,000 ms later.
        val start = day.toEpochDay() * 86_400_000L
        usage.updateSessionEnd(usage.insertSession(profileId, pkg, start, day.toString()), start + minutes * 60_000L)
    }

    @Test
    fun totalsAndTopAppsFollowTheDayOfEachSession() {
        val id = runBlocking { profiles.insertProfile(Profile(name = "Sara", isActive = true)) }
        val today = LocalDate.now()
        // A game session from 23:30 to 00:30, split at midnight, and 40 minutes of a browser today.
        session(id, "org.example.games", 30, today.minusDays(1))
        session(id, "org.example.games", 30, today)
        session(id, "org.example.browser", 40, today)

        val vm = viewModel()
        // Waits for a nonzero total because the first loaded state may come before the sessions
        // are counted.
        val day = vm.awaitLoaded { it.totalMs > 0 }
        // Today holds 30 minutes of games plus 40 of the browser, 70 in all; yesterday's 30
        // minutes stay out.
        assertEquals(70 * 60_000L, day.totalMs)
        // Apps are listed longest first, so the browser's 40 minutes come before the game's 30.
        assertEquals(listOf("Browser" to 40L, "Games" to 30L), day.perApp.map { it.label to it.totalMs / 60_000L })

        vm.setRange(ReportPeriod.WEEK)
        val week = vm.awaitLoaded { it.range == ReportPeriod.WEEK }
        // The week adds yesterday's 30 minutes to today's 70, which gives 100.
        assertEquals(100 * 60_000L, week.totalMs)
        // Over the week the game has 60 minutes against the browser's 40.
        assertEquals("Games", week.mostUsed?.label)
        // Daily totals run oldest to newest with one entry per day, so the last two are yesterday
        // (30) and today (70).
        assertEquals(listOf(30L, 70L), week.daily.takeLast(2).map { it.totalMs / 60_000L })
        assertEquals(7, week.daily.size)
    }

    @Test
    fun periodsBeyondTheFreePlansHistoryAreLocked() {
        val vm = viewModel()
        // The free plan held by the billing store allows 7 days of history.
        assertEquals(7, vm.awaitLoaded { it.maxHistoryDays == 7 }.maxHistoryDays)
        vm.setRange(ReportPeriod.MONTH)
        // MONTH goes past 7 days, so the model raises lockedRange and keeps TODAY; the state is
        // read at once, without waiting for a load.
        assertEquals(true to ReportPeriod.TODAY, vm.uiState.value.let { it.lockedRange to it.range })

        // The flag stays raised until it is cleared, so the allowed WEEK request below can only be
        // seen with lockedRange false after this call.
        vm.clearLockedRange()
        vm.setRange(ReportPeriod.WEEK)
        assertEquals(false to ReportPeriod.WEEK, vm.awaitLoaded { it.range == ReportPeriod.WEEK }.let { it.lockedRange to it.range })
    }
}
