/*
 * Runs LimitsViewModel on a TestDevice's local stores with a fixed app catalog. It adds extra time
 * and checks how long it lasts. A PAUSE_LIMITS override whose time has passed is stored first, to
 * show that it is neither offered as active nor counted by getActiveOverrides.
 */
package ui.parent.overrides

import app.model2.AppRule
import app.model2.InstalledApp
import app.model2.Override
import app.model2.OverrideKind
import app.model2.Profile
import app.model2.RuleMode
import app.remote.TestNet
import app.remote.waitUntil
import app.service.SuspendHandler
import app.sync.SyncGraph
import app.sync.TestDevice
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LimitsViewModelTest {
    private val device = TestDevice(TestNet())
    private val graph = SyncGraph(device)
    /**
     * The catalog always returns the single installed app com.game, labelled "Game", so
     * candidateApps has exactly one entry.
     */
    private val catalog = object : SuspendHandler {
        override suspend fun handle() = listOf(InstalledApp("com.game", "Game", false))
    }

    /**
     * Closes the device's database and stops its server after each test.
     */
    @After
    fun stop() {
        device.db.close()
        device.net.server.stop()
    }

    @Test
    fun extraTimeLastsToTheEndOfTheDayAndAnExpiredPauseIsGone() {
        val now = System.currentTimeMillis()
        val profileId = runBlocking {
            val id = device.profiles.insertProfile(Profile(name = "Sara"))
            device.profiles.setProfileActive(id)
            device.rules.saveAppRule(AppRule(profileId = id, packageName = "com.game", mode = RuleMode.RESTRICTED, dailyLimitMinutes = 30))
            // A pause that ended a minute ago.
            device.overrides.insertEvent(Override(0, id, null, OverrideKind.PAUSE_LIMITS, 60, now - 60_000))
            id
        }
        // The view model loads on its own, so the test waits on its uiState rather than calling a
        // load method.
        val limits = LimitsViewModel(device.overrides, device.profiles, device.rules, catalog, graph.blocker, device.net.settings)
        waitUntil { limits.uiState.value.candidateApps.isNotEmpty() }
        assertEquals(listOf("Game"), limits.uiState.value.candidateApps.map { it.label })
        // The stored pause is already past, so no PAUSE_LIMITS entry may be shown as active.
        assertFalse(limits.uiState.value.active.any { it.type == OverrideKind.PAUSE_LIMITS })

        limits.selectPackage("com.game")
        limits.setExtraMinutes(20)
        limits.addExtraTime()
        waitUntil { limits.uiState.value.active.isNotEmpty() }
        // single() also proves the expired pause was not added to the active list next to the new
        // extra time.
        val extra = limits.uiState.value.active.single()
        assertEquals(Triple(OverrideKind.EXTRA_MINUTES, "com.game", 20), Triple(extra.type, extra.packageName, extra.value))
        // The day ends at the next midnight (rollover hour 0).
        val midnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        assertEquals(midnight, extra.expiresAtEpochMs)
        // Asking the store directly at the same now also returns only the extra time, so the
        // expired pause is filtered there too.
        assertEquals(1, runBlocking { device.overrides.getActiveOverrides(profileId, now) }.size)
    }
}
