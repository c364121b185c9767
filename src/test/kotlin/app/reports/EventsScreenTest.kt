/*
 * Renders EventsScreen over a real AppUsageViewModel seeded with one BLOCKED_LAUNCH event per app,
 * and checks that tapping an app's chip filters the list to that app. The compose rule runs inside
 * withComposeActivity, and the database allows main-thread queries for the screen's reads. Text
 * lookups match substrings, so an app's chip and its event row both count toward the totals.
 */
package app.reports

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.future.EventsScreen
import app.model2.EventLog
import app.model2.EventType
import app.model2.InstalledApp
import app.model2.Profile
import app.remote.TestNet
import app.service.SuspendHandler
import app.sync.TestDatabase
import app.ui.compose.withComposeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventsScreenTest {
    val rule = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(rule)

    private val net = TestNet()
    /**
     * mainThreadQueries lets the screen, driven on the main thread by the compose rule, read the
     * database directly.
     */
    private val device = TestDatabase(net.context, net.settings, mainThreadQueries = true)

    @After
    fun close() {
        device.db.close()
        net.server.stop()
    }

    @Test
    fun theEventsListShowsEachAppsEventsAndFiltersByApp() {
        val events = device.eventLog
        val now = System.currentTimeMillis()
        // Seeding happens before the view model exists: an active profile, days starting at
        // midnight, and two events 60 s and 30 s old, so both fall on today.
        runBlocking {
            device.profiles.insertProfile(Profile(name = "Sara", isActive = true))
            net.settings.updateSettings { it.copy(rolloverHour = 0) }
            events.insertEvent(EventLog(timestamp = now - 60_000, type = EventType.BLOCKED_LAUNCH, packageName = "org.example.games"))
            events.insertEvent(EventLog(timestamp = now - 30_000, type = EventType.BLOCKED_LAUNCH, packageName = "org.example.browser"))
        }
        val catalog = object : SuspendHandler {
            // The screen shows these labels for the two packages, and the lookups below search for
            // them.
            override suspend fun handle() = listOf(InstalledApp("org.example.games", "Games", false), InstalledApp("org.example.browser", "Browser", false))
        }
        val viewModel = AppUsageViewModel(device.usage, events, catalog, device.profiles, net.settings, net.billing, net.context)
        rule.setContent { EventsScreen({}, viewModel) }

        // Each app's chip and its event row.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Browser", substring = true).fetchSemanticsNodes().size == 2 }
        rule.onAllNodesWithText("Games", substring = true).assertCountEquals(2)

        // onNodeWithText matches the exact text and must find exactly one node, which is the
        // game's chip.
        rule.onNodeWithText("Games").performClick()
        // After filtering, the browser keeps only its chip while the game keeps its chip and its
        // row.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Browser", substring = true).fetchSemanticsNodes().size == 1 }
        rule.onAllNodesWithText("Games", substring = true).assertCountEquals(2)
    }
}
