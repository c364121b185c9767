/*
 * Starts the app's services and receivers as Android would and checks their effects through the
 * app's DI graph and Robolectric's shadows. Mode changes and boot broadcasts start or stop
 * EnforcementService. The service's foreground notification and the block controller's monitor job
 * follow its lifetime. A blocked app reported through the accessibility service gets an overlay
 * window and a BLOCKED_LAUNCH event. Package and device-admin broadcasts are logged as events.
 */
package com.dramenia.hooshyarak.service

import android.Manifest
import android.app.Application
import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.test.core.app.ApplicationProvider
import app.data.repo.AppRuleRepositoryImpl
import app.data.repo.ProfileRepositoryImpl
import app.di.SingletonComponentImpl2
import app.dispatch.StartupAction
import app.mode.ParentMode
import app.model2.AppRule
import app.model2.BlockReason
import app.model2.EventType
import app.model2.Profile
import app.model2.RuleMode
import app.ui.screens.OverlayConfig
import com.dramenia.hooshyarak.HooshyarakApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import app.remote.waitUntil

/**
 * The services and receivers as Android starts them (manifest broadcasts, Robolectric's service
 * controller), each taking its fields from the app's graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HooshyarakApp::class)
class EnforcementServicesTest {
    private val app: HooshyarakApp = ApplicationProvider.getApplicationContext()
    private val graph = app.generatedComponent() as SingletonComponentImpl2
    /**
     * The application's shadow queues started and stopped service intents in order; the tests take
     * them with the next accessors and look ahead with the peek ones.
     */
    private val started = shadowOf(app as Application)

    /** The stored mode; the wizard stays unfinished, so the app's own mode observer starts nothing. */
    private fun storedMode(mode: ParentMode) = runBlocking {
        val store = graph.modeSourceProvider.get()
        store.saveNeedsWizard(true)
        store.save(mode)
    }

    /**
     * Both event checks in this file read the logged types through this helper.
     */
    private fun logged(): List<EventType> = runBlocking { graph.countRepositoryProvider.get().loadById(100) }.map { it.type }

    @Test
    fun theModeObserverStartsEnforcementInChildModeAndStopsItOtherwise() {
        val store = graph.modeSourceProvider.get()
        // With the wizard finished, the app's own mode observer reacts to CHILD and starts the
        // service.
        runBlocking { store.saveNeedsWizard(false); store.save(ParentMode.CHILD) }
        waitUntil { started.peekNextStartedService() != null }
        assertEquals(EnforcementService::class.java.name, started.nextStartedService.component?.className)

        // Without draining the older stops, the wait below could succeed on one of them and prove
        // nothing about PARENT.
        while (started.nextStoppedService != null) Unit // the stops for the modes before
        runBlocking { store.save(ParentMode.PARENT) }
        var stopped: Intent? = null
        // stopped is assigned inside the wait so that the intent that ended it can be checked
        // afterwards.
        waitUntil { stopped = started.nextStoppedService; stopped != null }
        assertEquals(EnforcementService::class.java.name, stopped?.component?.className)
    }

    @Test
    fun aBootStartsEnforcementInChildModeAndNotInParentMode() {
        storedMode(ParentMode.PARENT)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // There is no condition to wait for in parent mode, so the looper is idled for 25 rounds
        // of 20 ms before checking that nothing started.
        repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(started.peekNextStartedService())

        // storedMode leaves the wizard unfinished, so only the boot receiver can start the service
        // here.
        storedMode(ParentMode.CHILD)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil { started.peekNextStartedService() != null }
        assertEquals(EnforcementService::class.java.name, started.nextStartedService.component?.className)
    }

    @Test
    fun theServiceRunsTheLoopsUnderItsNotificationUntilItIsDestroyed() {
        // The service controller runs only onCreate, which must post the foreground notification
        // and start the monitor job on its own.
        val controller = Robolectric.buildService(EnforcementService::class.java).create()
        val blocker = graph.blockControllerProvider.get()

        assertTrue(shadowOf(controller.get()).lastForegroundNotification != null)
        assertTrue(blocker.monitorJob!!.isActive)

        // Destroying the service must set monitorJob back to null, not merely cancel it.
        controller.destroy()
        assertNull(blocker.monitorJob)
    }

    @Test
    fun aBlockedAppComingToTheFrontThroughTheAccessibilityServiceGetsTheOverlayUntilTheChildGoesHome() = runBlocking {
        // Child mode with setup finished, a PIN and overlay permission are all set up before the
        // app is reported.
        val modes = graph.modeControllerProvider.get()
        modes.activateMode(ParentMode.CHILD)
        modes.finishSetup()
        graph.pinVerifierProvider.get().setPin("1234")
        ShadowSettings.setCanDrawOverlays(true)
        val db = graph.databaseProvider.get()
        val profiles = ProfileRepositoryImpl(db.profileDao())
        val id = profiles.insertProfile(Profile(name = "Sara"))
        profiles.setProfileActive(id)
        AppRuleRepositoryImpl(db, db.appRuleDao(), db.timeWindowDao(), db.globalRuleDao())
            .saveAppRule(AppRule(profileId = id, packageName = "com.game", mode = RuleMode.BLOCKED, dailyLimitMinutes = null))

        val service = Robolectric.buildService(ForegroundAppAccessibilityService::class.java).create().get()
        // onServiceConnected is protected in AccessibilityService, so it is called by reflection
        // before the first event is sent.
        ReflectionHelpers.callInstanceMethod<Unit>(service, "onServiceConnected")
        // A window-state change naming the blocked package reports that app coming to the front.
        service.onAccessibilityEvent(AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            packageName = "com.game"
            className = "com.game.MainActivity"
        })

        // The window manager's shadow lists the views added to it, so the block overlay shows up
        // in views.
        val windows: ShadowWindowManagerImpl = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        // The logged event and the overlay view are awaited together, since either may come first.
        waitUntil { EventType.BLOCKED_LAUNCH in logged() && windows.views.isNotEmpty() }
        // OverlayConfig holds the reason the overlay shows; for a BLOCKED rule it is NOT_APPROVED.
        assertEquals(BlockReason.NOT_APPROVED, OverlayConfig.reason.block)

        // The overlay's return-home button, built as BlockOverlayScreen builds it, takes it away.
        StartupAction(app)()
        // Idling the main looper lets the overlay's removal run before views is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(windows.views.isEmpty())
    }

    @Test
    fun installsRemovalsAndTheDeviceAdminAreLogged() {
        // Robolectric registers manifest receivers by action alone (no data scheme), so the
        // system's package broadcasts are addressed to the receiver.
        for (action in listOf(Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED)) {
            app.sendBroadcast(Intent(action, Uri.parse("package:com.game")).setClass(app, PackageChangeReceiver::class.java))
        }
        // The system holds the permission that the admin receiver asks of its sender.
        started.grantPermissions(Manifest.permission.BIND_DEVICE_ADMIN)
        // Enabling and then disabling the admin gives one of each admin event in the log.
        app.sendBroadcast(Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED))
        app.sendBroadcast(Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED))

        // containsAll ignores order, because the four broadcasts are handled asynchronously.
        waitUntil {
            logged().containsAll(listOf(EventType.APP_INSTALLED, EventType.APP_REMOVED, EventType.ADMIN_ENABLED, EventType.ADMIN_DISABLED))
        }
    }
}
