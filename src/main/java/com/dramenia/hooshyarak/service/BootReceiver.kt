/*
 * Reacts to device boot and to this app being updated by handing the work to BootHandler on an IO
 * coroutine. Each broadcast first injects the mode and sync managers once per receiver instance.
 * For those two actions only, it holds the broadcast open with goAsync and passes the receiver,
 * context and pending result to BootHandler. This receiver never calls finish itself, so the
 * pending result is left to BootHandler.
 */
package com.dramenia.hooshyarak.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import dagger.hilt.internal.UnsafeCasts
import app.di.SingletonComponentImpl2
import enforcement.BootReceiverInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mode.ModeController
import app.sync.SyncManager
import app.enforcement.BootHandler

@AndroidEntryPoint
class BootReceiver : BroadcastReceiver() {
    
    @Inject lateinit var modeManager: ModeController
    @Inject lateinit var syncManager: SyncManager
    
    @Volatile private var injected = false
    private val injectLock = Object()
    
    // Inject dependencies from Hilt singleton component
    fun inject(context: Context, intent: Intent) {
        // Double-checked locking guarded by the volatile injected flag, so concurrent first calls
        // resolve the managers once.
        if (!injected) {
            synchronized(injectLock) {
                if (!injected) {
                    val injector = BroadcastReceiverComponentManager.generatedComponent(context) as BootReceiverInjector
                    val receiver = UnsafeCasts.unsafeCast<BootReceiver>(this)
                    val component = injector as SingletonComponentImpl2
                    receiver.modeManager = component.modeControllerProvider.get()
                    receiver.syncManager = component.syncManagerProvider.get()
                    injected = true
                }
            }
        }
    }
    
    override fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)
        
        // ACTION_MY_PACKAGE_REPLACED arrives after this app is updated; every other action falls
        // through with nothing done beyond injection.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED ||
            intent.action == Intent.ACTION_MY_PACKAGE_REPLACED) {
            // goAsync must be called before onReceive returns; the pending result keeps the
            // broadcast alive while the coroutine runs.
            val pendingResult = goAsync()
            CoroutineScope(Dispatchers.IO).launch { BootHandler(this@BootReceiver, context, pendingResult).run() }
        }
    }
}
