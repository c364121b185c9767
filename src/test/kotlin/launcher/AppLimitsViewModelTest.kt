/*
 * Builds AppLimitsViewModel over a TestDevice backed by a local test server, plus a SyncGraph for
 * its blocker, PIN and mode collaborators. It seeds an active profile, rules for four of five
 * catalogued apps, today's usage and a 10-minute override, then refreshes and reads the tiles from
 * uiStateFlow. The expected results are that blocked and unruled apps are omitted and an allowed
 * app gets 90 minutes. The game gets 30 + 10 - 20 = 20 minutes, and the video, with 10 of 10 used,
 * is Blocked. Teardown closes the database and stops the server.
 */
package launcher

import app.model2.AppRule
import app.model2.InstalledApp
import app.model2.Override
import app.model2.OverrideKind
import app.model2.Profile
import app.model2.RuleMode
import app.permission.PermissionChecker
import app.remote.TestNet
import app.service.SuspendHandler
import app.sync.SyncGraph
import app.sync.TestDevice
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class AppLimitsViewModelTest {
    /**
     * One device supplies the database DAOs, settings, context and the test server used by the
     * graph.
     */
    private val device = TestDevice(TestNet())
    private val graph = SyncGraph(device)

    @After
    fun stop() {
        device.db.close()
        device.net.server.stop()
    }

    /**
     * Lists five packages, each turned into an InstalledApp labelled by its name without "com."
     * (for example "com.game" becomes "game"). "com.new" has no rule.
     */
    private val catalog = object : SuspendHandler {
        override suspend fun handle() = listOf("com.paint", "com.game", "com.video", "com.chat", "com.new")
            .map { InstalledApp(it, it.removePrefix("com."), false) }
    }

    @Test
    fun tilesShowWhatEachRuleAllowsAndTheMinutesLeft() {
        // One shared instant for the sessions, the override and refresh, so the used and remaining
        // minutes are computed against the same clock.
        val now = System.currentTimeMillis()
        runBlocking {
            val id = device.profiles.insertProfile(Profile(name = "Sara"))
            // Marked active because the view model is expected to build tiles for the active
            // profile.
            device.profiles.setProfileActive(id)
            fun rule(pkg: String, mode: RuleMode, minutes: Int?) = AppRule(profileId = id, packageName = pkg, mode = mode, dailyLimitMinutes = minutes)
            listOf(rule("com.paint", RuleMode.ALLOWED, null), rule("com.game", RuleMode.RESTRICTED, 30),
                rule("com.video", RuleMode.RESTRICTED, 10), rule("com.chat", RuleMode.BLOCKED, null)).forEach { device.rules.saveAppRule(it) }
            val today = LocalDate.now().toString()
            for ((pkg, minutes) in listOf("com.game" to 20, "com.video" to 10)) {
                // Each session starts minutes ago and is closed at now, which gives 20 used
                // minutes for the game and 10 for the video.
                val session = device.usage.insertSession(id, pkg, now - minutes * 60_000L, today)
                device.usage.updateSessionEnd(session, now)
            }
            // A parent's 10 extra minutes for the game.
            device.overrides.insertEvent(Override(0, id, "com.game", OverrideKind.EXTRA_MINUTES, 10, now + 3_600_000))
        }
        val vm = AppLimitsViewModel(device.net.context, catalog, device.rules, device.profiles, device.overrides, device.usage,
            device.net.settings, graph.blocker, graph.pins, graph.modes, PermissionChecker(device.net.context))

        // Passes the same now, so the override's hour-long window and today's sessions both count.
        vm.refresh(now)
        // Loading happens off the calling thread, so this polls until the state reports it has
        // finished.
        waitUntil { !vm.uiStateFlow.value.loading }

        val tiles = vm.uiStateFlow.value.items.associate { it.packageName to it.state }
        // The blocked app and the app with no rule are left out.
        assertEquals(setOf("com.paint", "com.game", "com.video"), tiles.keys)
        // The default per-app limit (90) for an allowed app; 30 + 10 extra - 20 used for the game.
        assertEquals(90, (tiles["com.paint"] as Available).appRemainingMinutes)
        assertEquals(20, (tiles["com.game"] as Available).appRemainingMinutes)
        // The video's 10-minute limit is fully used and it has no extra time, so it is expected to
        // be Blocked, not Available.
        assertTrue(tiles["com.video"] is Blocked)
    }
}
