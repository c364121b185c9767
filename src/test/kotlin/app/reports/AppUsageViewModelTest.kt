package app.reports

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.billing.BillingGatewayImpl
import app.billing.BillingRepository
import app.billing.ParentSettingsStore
import app.data.repo.EventLogRepositoryImpl
import app.data.repo.ProfileRepositoryImpl
import app.data.repo.UsageSessionRepositoryImpl
import app.model2.InstalledApp
import app.model2.Profile
import app.remote.TestNet
import app.service.SuspendHandler
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class AppUsageViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, HooshyarakDatabase::class.java).build()
    private val usage = UsageSessionRepositoryImpl(db.usageSessionDao())
    private val profiles = ProfileRepositoryImpl(db.profileDao())
    private val server = BackendStandIn().start()
    private val net = TestNet(server)
    // The plan's limits come from the billing store, which holds the free plan here.
    private val billing = BillingRepository(net.parentApi, ParentSettingsStore(context), BillingGatewayImpl(context), net.auth)
    private val catalog = object : SuspendHandler {
        override suspend fun handle() = listOf(InstalledApp("org.example.games", "Games", false))
    }

    @After
    fun close() {
        db.close()
        server.stop()
    }

    private fun viewModel(): AppUsageViewModel {
        val settings = net.settings
        runBlocking { settings.updateSettings { it.copy(rolloverHour = 0) } }
        return AppUsageViewModel(
            usage, EventLogRepositoryImpl(db.eventLogDao()), catalog, profiles, settings,
            billing, context,
        )
    }

    private fun AppUsageViewModel.awaitLoaded(check: (ReportsUiState) -> Boolean = { true }): ReportsUiState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = uiState.value
            if (!state.loading && check(state)) return state
            Thread.sleep(10)
        }
        error("not loaded: ${uiState.value}")
    }

    private fun session(profileId: Long, pkg: String, minutes: Long, day: LocalDate) = runBlocking {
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
        val day = vm.awaitLoaded { it.totalMs > 0 }
        assertEquals(70 * 60_000L, day.totalMs)
        assertEquals(listOf("Browser" to 40L, "Games" to 30L), day.perApp.map { it.label to it.totalMs / 60_000L })

        vm.setRange(ReportPeriod.WEEK)
        val week = vm.awaitLoaded { it.range == ReportPeriod.WEEK }
        assertEquals(100 * 60_000L, week.totalMs)
        assertEquals("Games", week.mostUsed?.label)
        assertEquals(listOf(30L, 70L), week.daily.takeLast(2).map { it.totalMs / 60_000L })
        assertEquals(7, week.daily.size)
    }

    @Test
    fun periodsBeyondTheFreePlansHistoryAreLocked() {
        val vm = viewModel()
        assertEquals(7, vm.awaitLoaded { it.maxHistoryDays == 7 }.maxHistoryDays)
        vm.setRange(ReportPeriod.MONTH)
        assertEquals(true to ReportPeriod.TODAY, vm.uiState.value.let { it.lockedRange to it.range })

        vm.clearLockedRange()
        vm.setRange(ReportPeriod.WEEK)
        assertEquals(false to ReportPeriod.WEEK, vm.awaitLoaded { it.range == ReportPeriod.WEEK }.let { it.lockedRange to it.range })
    }
}
