/*
 * Runs as a sticky foreground service that keeps app blocking running. On creation it wires its
 * Hilt dependencies, installs a crash handler once and registers a screen-off receiver that
 * launches serviceResumeJob. It also starts the BlockController monitor and IO loops in its own
 * supervisor scope and starts sync for the current mode. When the task is swiped away it schedules
 * an alarm broadcast to RestartReceiver. On destruction it hides and releases overlays, cancels
 * and clears the controller's job handles so a later onCreate relaunches them, and cancels the
 * scope.
 */
package com.dramenia.hooshyarak.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import com.dramenia.hooshyarak.MainActivity
import com.dramenia.hooshyarak.R
import app.core.CrashContext
import app.core.CrashLogHandler
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts
import app.di.ServiceComponentImpl as ServiceCImpl
import app.enforcement.BlockController
import app.enforcement.serviceResumeJob
import enforcement.EnforcementServiceInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.core.app.ServiceCompat
import timber.log.Timber
import app.mode.ModeController
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import app.ui.screens.OverlayWindowManager
import app.pin.PinVerifier
import app.sync.SyncManager

@AndroidEntryPoint
class EnforcementService : Service(), GeneratedComponentManagerHolder {
    
    @Inject lateinit var coordinator: BlockController
    @Inject lateinit var lock: PinVerifier
    @Inject lateinit var modeManager: ModeController
    @Inject lateinit var syncManager: SyncManager
    @Inject lateinit var crashReporter: CrashContext
    @Inject lateinit var overlayManager: OverlayWindowManager
    
    @Volatile private var componentManagerInstance: ServiceComponentManager? = null
    private val componentManagerLock = Object()
    /**
     * Plain flag, not locked: it only stops a second injection into the same instance, and
     * onCreate runs on the main thread.
     */
    private var injected = false
    
    /**
     * The SupervisorJob keeps one failed child from cancelling the monitor and IO loops; the
     * handler logs uncaught failures from launched coroutines.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, error ->
            Timber.w(error, "Enforcement coroutine failed")
        }
    )
    
    private val screenOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Launching on scope means the resume work is cancelled together with everything else
            // when onDestroy cancels the scope.
            scope.launch { serviceResumeJob(this@EnforcementService) }
        }
    }
    
    /**
     * Lazy double-checked creation: the volatile read avoids locking after the first call, and the
     * lock ensures only one ServiceComponentManager is built.
     */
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
    
    // Injects dependencies from the Hilt component, then runs the platform onCreate
    fun injectAndCreate() {
        if (!injected) {
            injected = true
            val injector = generatedComponent() as EnforcementServiceInjector
            val service = UnsafeCasts.unsafeCast<EnforcementService>(this)
            // Every field is resolved from the parent singleton component, not from service-level
            // bindings.
            val component = (injector as ServiceCImpl).singleton
            service.coordinator = component.blockControllerProvider.get()
            service.lock = component.pinVerifierProvider.get()
            service.modeManager = component.modeControllerProvider.get()
            service.syncManager = component.syncManagerProvider.get()
            service.crashReporter = component.crashContextProvider.get()
            service.overlayManager = component.overlayWindowManagerProvider.get()
        }
        super.onCreate()
    }
    
    override fun generatedComponent(): Any = componentManager().generatedComponent()
    
    override fun onBind(intent: Intent?): IBinder? = null
    
    override fun onCreate() {
        injectAndCreate()
        // The ready flag on the shared CrashContext installs the handler once; the previous
        // default handler is passed to CrashLogHandler.
        if (!crashReporter.ready) {
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashLogHandler(crashReporter, previous))
            crashReporter.ready = true
        }
        // Unregistered in onDestroy, where runCatching absorbs the error if registration never
        // happened.
        registerReceiver(screenOffReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        
        // Set up foreground notification
        val notificationManager = getSystemService(NotificationManager::class.java)!!
        val channelId = "kids_launcher_enforcement"
        // The channel is created once; later starts find it by id and reuse it.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            val channel = NotificationChannel(
                channelId,
                getString(R.string.enforcement_channel_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent that opens
        // MainActivity when the notification is tapped.
        val pendingIntent = PendingIntent.getActivity(this, 0, 
            Intent(this, MainActivity::class.java), 
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationBuilder(this, channelId)
        builder.setSmallIcon(android.R.drawable.ic_lock_lock)
        builder.setContentTitle(getString(R.string.kids_mode_active))
        builder.setContentText(getString(R.string.blocking_apps))
        builder.setOngoing(true)
        builder.setPriority(-1) // low priority
        builder.setCategory(Notification.CATEGORY_SERVICE)
        builder.setContentIntent(pendingIntent)
        val notification = builder.build()
        // On API 34 and above the foreground service type is passed explicitly; both branches use
        // the same notification id, 19229.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Starts in the foreground with the service type required on API 34+
            ServiceCompat.startForeground(this, 19229, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE)
        } else {
            startForeground(19229, notification)
        }
        
        // Start the coordinator's loops unless they are already running
        val monitorJob = coordinator.monitorJob
        // Only monitorJob is checked: if it is still active both loops are left running, and if it
        // is null or finished both are relaunched, replacing ioJob as well.
        if (monitorJob == null || !monitorJob.isActive) {
            coordinator.monitorJob = scope.launch(Dispatchers.Default) { coordinator.runMonitorLoop() }
            coordinator.ioJob = scope.launch(Dispatchers.IO) { coordinator.runIoLoop() }
        }
        // The current mode is read once here and handed to sync.
        syncManager.start(modeManager.modeHolder.value)
    }
    
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read, so a null redelivery needs no handling.
        return START_STICKY
    }
    
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Timber.w("Task removed: scheduling an enforcement restart")
        
        // A 1000 ms delay means the restart alarm fires one second after the task is removed; any
        // exception, such as a null AlarmManager tripping !!, is logged at info level and not
        // rethrown.
        val result = runCatching { scheduleRestart(this, 1000L) }
        if (result.exceptionOrNull() != null) {
            Timber.i(result.exceptionOrNull(), "Enforcement restart could not be scheduled")
        }
    }
    
    override fun onDestroy() {
        runCatching { unregisterReceiver(screenOffReceiver) }
        // Stop the coordinator
        coordinator.overlayManager.hide()
        coordinator.overlayManager.release()
        coordinator.monitorJob?.cancel()
        // Nulling the jobs after cancelling them makes the null check in the next onCreate
        // relaunch both loops.
        coordinator.monitorJob = null
        coordinator.ioJob?.cancel()
        coordinator.ioJob = null
        // onStopped receives the wall-clock stop time in milliseconds.
        coordinator.onStopped(System.currentTimeMillis())
        overlayManager.hide()
        overlayManager.release()
        // Cancelling the scope last also stops any serviceResumeJob started by the screen-off
        // receiver.
        scope.cancel()
        super.onDestroy()
    }
    
    companion object {
        // Schedules a broadcast to RestartReceiver after the given delay
        fun scheduleRestart(context: Context, delayMillis: Long) {
            // This action must equal the literal RestartReceiver compares against, or that
            // receiver ignores the broadcast.
            val intent = Intent(context, RestartReceiver::class.java)
                .setAction("com.dramenia.hooshyarak.action.RESTART_ENFORCEMENT")
            val pendingIntent = PendingIntent.getBroadcast(
                context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmManager = context.getSystemService(AlarmManager::class.java)!!
            alarmManager.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delayMillis,
                pendingIntent
            )
        }
    }
}
