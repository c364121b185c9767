/*
 * Receives the restart alarm set by EnforcementService.scheduleRestart and passes it to
 * RestartHandler on an IO coroutine. Each broadcast injects the mode controller once per receiver
 * instance and drops any intent whose action is not the restart action. Otherwise it holds the
 * broadcast open with goAsync and gives the pending result to RestartHandler.
 */
package com.dramenia.hooshyarak.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import dagger.hilt.internal.UnsafeCasts
import app.di.SingletonComponentImpl2
import enforcement.RestartReceiverInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.enforcement.RestartHandler
import timber.log.Timber
import app.mode.ModeController

@AndroidEntryPoint
class RestartReceiver : BroadcastReceiver() {

    @Inject lateinit var modeManager: ModeController

    companion object {
    }

    /**
     * Volatile flag plus lock give double-checked one-time injection, as in the other receivers.
     */
    @Volatile private var injected = false
    private val injectLock = Object()

    // Inject dependencies from Hilt singleton component
    fun inject(context: Context, intent: Intent) {
        if (!injected) {
            synchronized(injectLock) {
                if (!injected) {
                    val injector = BroadcastReceiverComponentManager.generatedComponent(context) as RestartReceiverInjector
                    UnsafeCasts.unsafeCast<RestartReceiver>(this).modeManager =
                        (injector as SingletonComponentImpl2).modeControllerProvider.get()
                    injected = true
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Injection runs before the action check, so even ignored intents resolve the mode
        // controller.
        inject(context, intent)

        // The literal must match the action set in scheduleRestart; any other action, including a
        // null one, returns here before goAsync is taken.
        if (intent.action != "com.dramenia.hooshyarak.action.RESTART_ENFORCEMENT") return
        Timber.w("Restarting enforcement")

        // The pending result keeps the broadcast alive while RestartHandler runs on the IO
        // dispatcher.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch { RestartHandler(this@RestartReceiver, context, pendingResult).run() }
    }
}
