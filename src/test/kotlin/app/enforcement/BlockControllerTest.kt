/*
 * Tests the app blocker on a child device built from TestDevice and SyncGraph. An app is brought
 * to the front through onForegroundChanged or checkTimeLimit, and the test then reads the
 * blocked-launch events in the event log and the views added to the window manager. childWith sets
 * the device's mode, setup, PIN and overlay permission, and resets the overlay reason. It then
 * creates an active profile and saves that profile's rule for com.game. Because the blocker's work
 * finishes on the main looper or off the main thread, each test idles the looper or polls before
 * it asserts.
 */
package app.enforcement

import android.content.Context
import android.os.Looper
import android.view.WindowManager
import app.mode.ParentMode
import app.model2.AppRule
import app.model2.BlockReason
import app.model2.EventType
import app.model2.Override
import app.model2.OverrideKind
import app.model2.Profile
import app.model2.RuleMode
import app.remote.TestNet
import app.sync.SyncGraph
import app.sync.TestDevice
import app.ui.screens.OverlayConfig
import app.ui.screens.OverlayReason
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class BlockControllerTest {
    private val device = TestDevice(TestNet())
    private val graph = SyncGraph(device)
    private val context = device.net.context
    /**
     * The shadow lists the views added through the window manager, so a non-empty list means an
     * overlay is showing.
     */
    private val windows: ShadowWindowManagerImpl = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)

    @After
    fun stop() {
        // The database and the device's server are shut down after each test.
        device.db.close()
        device.net.server.stop()
    }

    /** A child device past its setup with a PIN, whose active profile has [rule] for com.game. */
    private suspend fun childWith(rule: AppRule?): Long {
        graph.modes.activateMode(ParentMode.CHILD)
        graph.modes.finishSetup()
        graph.pins.setPin("1234")
        // Overlay permission is granted so that the blocker can add its window.
        ShadowSettings.setCanDrawOverlays(true)
        // reason is set on OverlayConfig itself rather than on an instance, so a value left by an
        // earlier test would otherwise remain.
        OverlayConfig.reason = OverlayReason(BlockReason.NONE, null, null)
        val id = device.profiles.insertProfile(Profile(name = "Sara"))
        device.profiles.setProfileActive(id)
        // Callers pass profileId = 0, and the copy puts in the id of the profile created here.
        rule?.let { device.rules.saveAppRule(it.copy(profileId = id)) }
        return id
    }

    /** [pkg] comes to the front; waits for the block that its check, started off the main thread, logs. */
    private fun foregroundUntilBlocked(pkg: String) {
        graph.blocker.onForegroundChanged(pkg)
        // The block is reached only when the event is logged and a view has been added, and the
        // poll waits for both.
        waitUntil {
            val logged = runBlocking { device.eventLog.loadById(100) }.any { it.type == EventType.BLOCKED_LAUNCH && it.packageName == pkg }
            logged && windows.views.isNotEmpty()
        }
    }

    @Test
    fun aBlockedAppGetsTheOverlayWithItsReasonAndLeavingForTheLauncherHidesIt() = runBlocking {
        // The rule is BLOCKED with no daily limit.
        childWith(AppRule(profileId = 0, packageName = "com.game", mode = RuleMode.BLOCKED, dailyLimitMinutes = null))

        foregroundUntilBlocked("com.game")

        assertEquals(BlockReason.NOT_APPROVED, OverlayConfig.reason.block)
        assertTrue(windows.views.isNotEmpty())

        // Bringing the app's own package to the front counts as leaving the blocked app, and
        // idling the main looper lets the queued removal run.
        graph.blocker.onForegroundChanged(context.packageName)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(windows.views.isEmpty())
    }

    @Test
    fun anAllowedAppStaysOpenAndAnOverrideLiftsALimitThatIsUsedUp() = runBlocking {
        // A daily limit of 0 minutes is used up from the start.
        val profile = childWith(AppRule(profileId = 0, packageName = "com.game", mode = RuleMode.RESTRICTED, dailyLimitMinutes = 0))
        // This override adds 15 extra minutes and expires one hour from now, at 3,600,000 ms.
        device.overrides.insertEvent(Override(0, profile, "com.game", OverrideKind.EXTRA_MINUTES, 15, System.currentTimeMillis() + 3_600_000))

        graph.blocker.onForegroundChanged("com.game")
        graph.blocker.checkTimeLimit(System.currentTimeMillis()) // the monitor loop's check, once
        shadowOf(Looper.getMainLooper()).idle()

        // Allowed: no block is logged and no block overlay is set up (the time-left banner shows).
        assertTrue(device.eventLog.loadById(100).none { it.type == EventType.BLOCKED_LAUNCH })
        // A null packageName means no block overlay was configured for com.game.
        assertEquals(null, OverlayConfig.reason.packageName)
    }

    @Test
    fun aTimeReminderWaitsForItsThreshold() = runBlocking {
        // The daily limit is 30 minutes.
        childWith(AppRule(profileId = 0, packageName = "com.game", mode = RuleMode.RESTRICTED, dailyLimitMinutes = 30))

        graph.blocker.onForegroundChanged("com.game")
        graph.blocker.checkTimeLimit(System.currentTimeMillis())
        shadowOf(Looper.getMainLooper()).idle()

        // Thirty minutes are left, so neither the five- nor the one-minute reminder shows yet.
        assertTrue(windows.views.isEmpty())
    }
}
