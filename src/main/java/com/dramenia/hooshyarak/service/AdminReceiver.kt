/*
 * Records device-administration enable and disable events in the count repository and supplies the
 * text shown when the user asks to deactivate admin rights. onReceive injects the repository on
 * its first call and only then hands the broadcast to DeviceAdminReceiver, which dispatches it to
 * onEnabled, onDisabled or onDisableRequested. That order means the repository is always set
 * before any of those methods read it. Each log write runs on a new IO coroutine scope that
 * nothing cancels or waits on.
 */
package com.dramenia.hooshyarak.service

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import com.dramenia.hooshyarak.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import dagger.hilt.internal.UnsafeCasts
import app.service.CountRepository
import app.di.SingletonComponentImpl2
import enforcement.AdminReceiverInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.model2.EventLog
import app.model2.EventType

@AndroidEntryPoint
class AdminReceiver : DeviceAdminReceiver() {
    
    @Inject lateinit var repository: CountRepository
    
    override fun onEnabled(context: Context, intent: Intent) {
        super.onEnabled(context, intent)
        Timber.w("Device admin enabled")
        // Log admin enable event
        CoroutineScope(Dispatchers.IO).launch {
            // goAsync is not taken, so onEnabled returns before this insert has run.
            repository.insertEvent(
                EventLog(
                    timestamp = System.currentTimeMillis(),
                    type = EventType.ADMIN_ENABLED,
                    packageName = null,
                    details = "Device admin enabled"
                )
            )
        }
    }
    
    /**
     * DeviceAdminReceiver returns this string to the system as the warning shown before
     * deactivation; it does not block the user from continuing.
     */
    override fun onDisableRequested(context: Context, intent: Intent): CharSequence {
        return context.getString(R.string.device_admin_disabled)
    }
    
    override fun onDisabled(context: Context, intent: Intent) {
        super.onDisabled(context, intent)
        Timber.d("Device admin disabled")
        // Log admin disable event
        CoroutineScope(Dispatchers.IO).launch {
            repository.insertEvent(
                EventLog(
                    timestamp = System.currentTimeMillis(),
                    type = EventType.ADMIN_DISABLED,
                    packageName = null,
                    details = "Device admin disabled"
                )
            )
        }
    }
    
    /**
     * Volatile so the unlocked first check in onReceive sees a true value written under injectLock
     * on another thread.
     */
    @Volatile private var injected = false
    private val injectLock = Object()
    
    override fun onReceive(context: Context, intent: Intent) {
        // Inject dependencies from Hilt singleton component
        if (!injected) {
            // Double-checked locking: the second test inside the lock stops two concurrent first
            // broadcasts from both resolving the repository.
            synchronized(injectLock) {
                if (!injected) {
                    // The component comes from the application's Hilt component manager and is
                    // cast to the generated singleton implementation to reach
                    // countRepositoryProvider directly.
                    val injector = BroadcastReceiverComponentManager.generatedComponent(context) as AdminReceiverInjector
                    UnsafeCasts.unsafeCast<AdminReceiver>(this).repository =
                        (injector as SingletonComponentImpl2).countRepositoryProvider.get()
                    injected = true
                }
            }
        }
        // Must stay after injection, because super.onReceive dispatches to onEnabled and
        // onDisabled, which read repository.
        super.onReceive(context, intent)
    }
}
