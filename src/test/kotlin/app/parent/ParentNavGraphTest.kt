/*
 * Launches MainActivity on the app's own dependency graph and drives the parent navigation through
 * the Compose test rule, after parentMode has stored the mode beforehand. Every wait idles the
 * Robolectric main looper between semantics polls, because screens load their data there. One test
 * passes the PIN gate and walks from the home screen into the controls hub and its apps list.
 * Another navigates to each parent route directly and checks it becomes the current destination. A
 * third makes a pause on the overrides screen, then checks the database row it writes and that
 * removing it clears the row.
 */
package app.parent

import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.data.repo.EventLogRepositoryImpl
import app.data.repo.OverrideRepositoryImpl
import app.data.repo.ProfileRepositoryImpl
import app.data.repo.UsageSessionRepositoryImpl
import app.di.SingletonComponentImpl2
import app.model2.EventLog
import app.model2.EventType
import app.model2.OverrideKind
import app.model2.Profile
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.R
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The parent's nav graph as MainActivity hosts it: its routes open their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HooshyarakApp::class)
class ParentNavGraphTest {
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
    /**
     * The generated component is cast to SingletonComponentImpl2 so tests can reach its providers,
     * such as the database, directly.
     */
    private val graph = app.generatedComponent() as SingletonComponentImpl2

    @get:Rule
    val rule = createEmptyComposeRule()

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    private fun launch() = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    /**
     * Each scenario opened through launch is closed here, so no activity outlives its test.
     */
    @After
    fun close() = scenarios.forEach { it.close() }

    /**
     * Polls for up to 10 seconds; each poll idles the main looper first, so posted work and
     * coroutines run before the node count is read.
     */
    private fun waitFor(nodes: () -> Int) = rule.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idle()
        nodes() > 0
    }

    private fun waitForText(text: String) = waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().size }

    /** Scrolls the screen's list to [text] once the list shows it. */
    private fun scrollTo(text: String) = waitFor {
        // performScrollToNode throws while no node with the text is in the list, so a failure
        // counts as zero and the wait goes on.
        if (runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText(text)) }.isSuccess) 1 else 0
    }

    /** A profile with a usage session and an event in the app's database. */
    private fun someData(): Long = runBlocking {
        val db = graph.databaseProvider.get()
        // The repository implementations sit on the graph's own database, so the app's screens
        // read what is written here.
        val id = ProfileRepositoryImpl(db.profileDao()).insertProfile(Profile(name = "Sara", isActive = true))
        val usage = UsageSessionRepositoryImpl(db.usageSessionDao())
        // Within today, which the reports show: just after midnight, an hour ago is yesterday.
        val today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Example: at 00:20 an hour back is 23:20 the day before, so the start is raised to
        // today's 00:00.
        val start = maxOf(System.currentTimeMillis() - 3_600_000L, today)
        // The session lasts 600_000 ms, ten minutes, which is the "10 min" the reports route waits
        // for.
        usage.updateSessionEnd(usage.insertSession(id, "org.example.games", start, LocalDate.now().toString()), start + 600_000L)
        EventLogRepositoryImpl(db.eventLogDao()).insertEvent(EventLog(timestamp = start, type = EventType.BLOCKED_LAUNCH, packageName = "org.example.games"))
        id
    }

    @Test
    fun theHomeOpensTheControlsHubWhoseFirstRowOpensTheAppsList() {
        // With PIN 2468 stored, the launch opens on the PIN gate, which is passed by tapping the
        // digit keys by their text.
        graph.parentMode("2468")
        launch()
        waitForText(app.getString(R.string.pin_gate_title))
        "2468".forEach { rule.onNodeWithText(it.toString()).performClick() }
        rule.onNodeWithText(app.getString(R.string.remote_unlock)).performClick()
        waitForText(app.getString(R.string.app_name))
        // The controls entry may be off screen, so the scrollable list is scrolled to it before
        // the click.
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(app.getString(R.string.nav_controls)))
        rule.onNodeWithText(app.getString(R.string.nav_controls)).performClick()
        // "controls" shows the hub; its apps row leads to "controls/apps", whose list has a search.
        waitForText(app.getString(R.string.controls_hub_limits_title))
        rule.onNodeWithText(app.getString(R.string.apps_list_title)).performClick()
        // The search control has no text, only a content description, so the wait matches on that.
        waitFor { rule.onAllNodesWithContentDescription(app.getString(R.string.search_and_filter)).fetchSemanticsNodes().size }
    }

    @Test
    fun everyParentRouteOpens() {
        // With no PIN there is no gate, and the launch goes straight to a screen that shows the
        // app name.
        graph.parentMode(pin = null)
        someData()
        val scenario = launch()
        waitForText(app.getString(R.string.app_name))
        val routes = listOf(
            "home", "controls", "controls/apps", "controls/limits", "controls/overrides", "controls/apps/{packageName}",
            "reports", "reports/events", "settings", "settings/family", "settings/account", "settings/appearance",
            "settings/behaviour", "settings/security", "settings/server", "settings/profiles", "settings/backup",
            "settings/feedback", "settings/admin-feedback", "settings/about", "settings/danger", "health",
            "settings/billing", "settings/billing/manage", "child/{childId}",
        )
        for (route in routes) {
            // Routes with placeholders get concrete arguments: the package someData used, and
            // child id 1.
            scenario.onActivity { navController(it).navigate(route.replace("{packageName}", "org.example.games").replace("{childId}", "1")) }
            // A screen that can't be built throws here.
            rule.waitForIdle()
            // A destination's route is its pattern, so the string before replacement is what is
            // compared.
            scenario.onActivity { assertEquals(route, navController(it).currentDestination?.route) }
            // Reports and events are computed from the usage session and the event in the database.
            if (route == "reports") waitForText("10 min")
            // Games is matched as a substring in the unmerged tree, so it is found even inside a
            // longer text or a merged node.
            if (route == "reports/events") waitFor { rule.onAllNodes(hasText("Games", substring = true), useUnmergedTree = true).fetchSemanticsNodes().size }
        }
    }

    @Test
    fun aPauseMadeOnTheOverridesScreenIsStoredAndShownUntilRemoved() {
        graph.parentMode(pin = null)
        val profileId = someData()
        val overrides = OverrideRepositoryImpl(graph.databaseProvider.get().overrideDao())
        val scenario = launch()
        waitForText(app.getString(R.string.app_name))
        scenario.onActivity { navController(it).navigate("controls/overrides") }
        val pause = app.getString(R.string.limits_pause_desc)
        waitForText(app.getString(R.string.overrides_title))
        scrollTo(app.getString(R.string.overrides_pause_two_hours))
        rule.onNodeWithText(app.getString(R.string.overrides_pause_two_hours)).performClick()
        // Read before the click, so the stored expiry is measured from a time no later than the
        // app's own clock read.
        val before = System.currentTimeMillis()
        // Matches only the apply button that has the pause description as a sibling, telling it
        // apart from other apply buttons.
        val apply = hasText(app.getString(R.string.overrides_apply)) and hasAnySibling(hasText(pause))
        rule.onNode(hasScrollAction()).performScrollToNode(apply)
        rule.onNode(apply).performClick()
        // Waits until at least one override active at before is in the database, since the screen
        // saves asynchronously.
        waitFor { runBlocking { overrides.getActiveOverrides(profileId, before) }.size }
        scrollTo(app.getString(R.string.child_overrides_pause_global))
        val stored = runBlocking { overrides.getActiveOverrides(profileId, before) }.single()
        assertEquals(OverrideKind.PAUSE_LIMITS to null, stored.type to stored.packageName)
        // Two hours is 7_200_000 ms; the extra 60_000 leaves room for the time that passes between
        // before and the app's clock read.
        assertTrue(stored.expiresAtEpochMs - before in 7_200_000L..7_260_000L)

        rule.onNodeWithContentDescription("Remove").performClick()
        scrollTo(app.getString(R.string.overrides_none))
        // Once the screen shows the no-overrides text, no active row is left in the database
        // either.
        assertEquals(emptyList<Any>(), runBlocking { overrides.getActiveOverrides(profileId, before) })
    }
}
