/*
 * Is the application entry point, and Hilt injects its fields before onCreate runs its body.
 * onCreate installs a crash handler once and schedules two unique periodic WorkManager jobs. Then
 * it starts three coroutines: a throttled check in the CheckState object's own scope, and two
 * observers in appScope on the main thread.
 */
package com.dramenia.hooshyarak

import android.app.Application
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.billing.BillingRepository
import app.children.AuthRepository
import app.children.SocketHolder
import app.core.CrashContext
import app.core.CrashLogHandler
import app.di.observeStateCoroutine as ObserveStateCoroutine
import app.di.SessionWatcher
import app.dispatch.CheckState
import app.dispatch.ThrottledCheckJob
import app.filter.AppFilter
import app.mode.ModeController
import app.sync.DevicePairingCoordinator
import app.sync.SyncManager
import androidx.work.Configuration as WorkConfiguration
import com.dramenia.hooshyarak.worker.DailyRolloverWorker
import com.dramenia.hooshyarak.worker.HealthCheckWorker
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@HiltAndroidApp
class HooshyarakApp : Hilt_HooshyarakApp(), AppFilter {
    @Inject
    lateinit var workConfiguration: WorkConfiguration
    @Inject
    lateinit var modeManager: ModeController
    @Inject
    lateinit var serviceStarter: SyncManager
    @Inject
    lateinit var sessionManager: DevicePairingCoordinator
    @Inject
    lateinit var syncRepository: AuthRepository
    @Inject
    lateinit var socketHolder: SocketHolder
    @Inject
    lateinit var crashReporter: CrashContext
    @Inject
    lateinit var appUpdate: CheckState
    @Inject
    lateinit var appInitializer: BillingRepository
    /**
     * Main.immediate runs launched blocks at once when already on the main thread, and
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    internal val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        super.onCreate()
        val reporter = this.crashReporter
        // The ready flag keeps the handler from being wrapped twice; the previous default handler
        // is handed to CrashLogHandler with the reporter.
        if (!reporter.ready) {
            val localExecutor = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashLogHandler(reporter, localExecutor))
            reporter.ready = true
        }
        val enqueueUniqueWork = PeriodicWorkRequestBuilder<DailyRolloverWorker>(1L, TimeUnit.DAYS).build()
        // KEEP leaves an existing job with this name untouched, so each process start does not
        // reset its schedule.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("daily_rollover", ExistingPeriodicWorkPolicy.KEEP, enqueueUniqueWork)
        // Fifteen minutes is the smallest interval WorkManager allows for periodic work.
        val enqueueUniqueWork2 = PeriodicWorkRequestBuilder<HealthCheckWorker>(15L, TimeUnit.MINUTES).build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("health_check", ExistingPeriodicWorkPolicy.KEEP, enqueueUniqueWork2)
        val invalidMenuContent = this.appUpdate
        // ThrottledCheckJob gets the CheckState object and runs in that object's scope, not in
        // appScope.
        invalidMenuContent.scope.launch(block = ThrottledCheckJob(invalidMenuContent))
        val valueMenuContent = this.appScope
        // Both observer blocks get this Application and run on the main thread.
        valueMenuContent.launch(block = ObserveStateCoroutine(this))
        this.appScope.launch { SessionWatcher(this@HooshyarakApp)(this) }
    }
}
