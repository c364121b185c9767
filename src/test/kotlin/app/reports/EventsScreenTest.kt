package app.reports

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.billing.BillingGatewayImpl
import app.billing.BillingRepository
import app.billing.ParentSettingsStore
import app.data.repo.EventLogRepositoryImpl
import app.data.repo.ProfileRepositoryImpl
import app.data.repo.UsageSessionRepositoryImpl
import app.future.EventsScreen
import app.model2.EventLog
import app.model2.EventType
import app.model2.InstalledApp
import app.model2.Profile
import app.remote.TestNet
import app.service.SuspendHandler
import app.ui.compose.withComposeActivity
import com.dramenia.hooshyarak.data.db.HooshyarakDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class EventsScreenTest {
    val rule = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(rule)

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, HooshyarakDatabase::class.java).allowMainThreadQueries().build()
    private val server = BackendStandIn().start()
    private val net = TestNet(server)

    @After
    fun close() {
        db.close()
        server.stop()
    }

    @Test
    fun theEventsListShowsEachAppsEventsAndFiltersByApp() {
        val events = EventLogRepositoryImpl(db.eventLogDao())
        val now = System.currentTimeMillis()
        val profiles = ProfileRepositoryImpl(db.profileDao())
        runBlocking {
            profiles.insertProfile(Profile(name = "Sara", isActive = true))
            net.settings.updateSettings { it.copy(rolloverHour = 0) }
            events.insertEvent(EventLog(timestamp = now - 60_000, type = EventType.BLOCKED_LAUNCH, packageName = "org.example.games"))
            events.insertEvent(EventLog(timestamp = now - 30_000, type = EventType.BLOCKED_LAUNCH, packageName = "org.example.browser"))
        }
        val catalog = object : SuspendHandler {
            override suspend fun handle() = listOf(InstalledApp("org.example.games", "Games", false), InstalledApp("org.example.browser", "Browser", false))
        }
        val viewModel = AppUsageViewModel(
            UsageSessionRepositoryImpl(db.usageSessionDao()), events, catalog, profiles, net.settings,
            BillingRepository(net.parentApi, ParentSettingsStore(context), BillingGatewayImpl(context), net.auth), context,
        )
        rule.setContent { EventsScreen({}, viewModel) }

        // Each app's chip and its event row.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Browser", substring = true).fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Games", substring = true).assertCountEquals(2)

        rule.onNodeWithText("Games").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Browser", substring = true).fetchSemanticsNodes().size == 1 }
        rule.onAllNodesWithText("Games", substring = true).assertCountEquals(2)
    }
}
