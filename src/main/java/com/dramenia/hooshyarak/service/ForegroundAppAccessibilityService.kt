/*
 * Turns accessibility events into BlockController calls. Window-state changes report the new
 * foreground package and class, and windows-changed events trigger a window recheck; each call is
 * launched on a coroutine scope owned by the service. The scope is created in onServiceConnected
 * and cancelled in onDestroy, so events arriving before connection or after destruction are logged
 * and dropped. A static instance reference is set on connect and cleared on unbind or destroy, and
 * logSettingsAttempt writes a settings-attempt event through a given service's repository.
 */
package com.dramenia.hooshyarak.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.view.accessibility.AccessibilityEvent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts
import app.service.CountRepository
import app.service.SettingsRepository
import app.di.ServiceComponentImpl as ServiceCImpl
import app.enforcement.BlockController
import app.enforcement.onForegroundChanged
import app.enforcement.onWindowsChanged
import enforcement.ForegroundAppAccessibilityServiceInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import app.mode.ModeController
import app.model2.EventLog
import app.model2.EventType
import app.pin.PinVerifier

/**
 * Accessibility service that forwards foreground app switches and window
 * changes to [BlockController].
 */
@AndroidEntryPoint
class ForegroundAppAccessibilityService : AccessibilityService(), GeneratedComponentManagerHolder {

    @Inject
    lateinit var modeManager: ModeController

    @Inject
    lateinit var coordinator: BlockController

    @Inject
    lateinit var pinGuard: PinVerifier

    @Inject
    lateinit var eventLogRepo: CountRepository

    @Inject
    lateinit var settingsRepo: SettingsRepository

    @Volatile private var componentManagerInstance: ServiceComponentManager? = null
    private val componentManagerLock = Object()
    /**
     * Plain flag; it only stops a second injection into the same instance during onCreate.
     */
    private var injected = false

    /**
     * Null until onServiceConnected and again after onDestroy; onAccessibilityEvent drops events
     * while it is null or cancelled.
     */
    private var serviceScope: CoroutineScope? = null

    override fun componentManager(): ServiceComponentManager {
        if (componentManagerInstance == null) {
            synchronized(componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = ServiceComponentManager(this)
                }
            }
        }
        return componentManagerInstance!!
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Fields are filled from the parent singleton component before super.onCreate(), so they are
     * set before the system connects the service and delivers events.
     */
    override fun onCreate() {
        // Inject dependencies from Hilt component
        if (!injected) {
            injected = true
            val injector = generatedComponent() as ForegroundAppAccessibilityServiceInjector
            val service = UnsafeCasts.unsafeCast<ForegroundAppAccessibilityService>(this)
            val component = (injector as ServiceCImpl).singleton
            service.modeManager = component.modeControllerProvider.get()
            service.coordinator = component.blockControllerProvider.get()
            service.pinGuard = component.pinVerifierProvider.get()
            service.eventLogRepo = component.countRepositoryProvider.get()
            service.settingsRepo = component.settingsRepositoryProvider.get()
        }
        super.onCreate()
    }

    override fun onDestroy() {
        instance = null
        serviceScope?.cancel()
        serviceScope = null
        super.onDestroy()
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
        // A live scope is kept on reconnection; a new one is created when it is absent or
        // cancelled.
        if (serviceScope == null || !serviceScope!!.isActive) {
            serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        }
        Timber.w("Accessibility service connected")
    }

    override fun onUnbind(intent: Intent?): Boolean {
        instance = null
        return super.onUnbind(intent)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // Checked first, so no event is inspected while enforcement is off.
        if (modeManager.isEnforcementDisabled()) return

        if (event == null) return

        val eventType = event.eventType
        when (eventType) {
            // ── WINDOW_STATE_CHANGED: package switch detection ─────────────────
            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> {
                // A missing package name ends handling; the class name may be null and is passed
                // on as null.
                val packageName = event.packageName?.toString() ?: return
                val className = event.className?.toString()

                // Empty names, this app's own windows and home apps never reach the controller, so
                // moving to the launcher or to this app is not reported as a foreground change.
                if (packageName.isEmpty()) return
                if (packageName == this.packageName) return
                if (coordinator.isHomeApp(packageName)) return

                // takeIf filters out a cancelled scope; when the scope is null or inactive the
                // elvis branch logs, and the event is lost, not queued.
                serviceScope?.takeIf { it.isActive }?.launch {
                    coordinator.onForegroundChanged(packageName, className)
                } ?: run {
                    Timber.d("Accessibility event dropped: no service scope")
                }
            }

            // ── TYPE_WINDOWS_CHANGED: detect any window composition change ────
            AccessibilityEvent.TYPE_WINDOWS_CHANGED -> {
                if (modeManager.isEnforcementDisabled()) return
                // Carries no event data; the controller is only told that the window set changed.
                serviceScope?.takeIf { it.isActive }?.launch {
                    coordinator.onWindowsChanged()
                } ?: run {
                    Timber.d("Accessibility event dropped: no service scope")
                }
            }
        }
    }

    override fun onInterrupt() {
        Timber.d("Accessibility service interrupted")
    }

    companion object {
        /**
         * Suspending, so it must be called from a coroutine; it stores the package name and, as
         * details, the class name, which may be null.
         */
        suspend fun logSettingsAttempt(
            service: ForegroundAppAccessibilityService,
            packageName: String,
            className: String?
        ) {
            service.eventLogRepo.insertEvent(
                EventLog(
                    timestamp = System.currentTimeMillis(),
                    type = EventType.SETTINGS_ATTEMPT,
                    packageName = packageName,
                    details = className
                )
            )
        }

        /**
         * Set in onServiceConnected and nulled in onUnbind and onDestroy; only this class can
         * assign it.
         */
        var instance: ForegroundAppAccessibilityService? = null
            private set
    }
}
