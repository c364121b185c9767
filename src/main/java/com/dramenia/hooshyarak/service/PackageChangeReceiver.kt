/*
 * Records installs and removals of other apps and marks BlockController's package inventory stale.
 * After one-time injection, each broadcast reads the package name from the intent's data URI. It
 * skips this app's own package and every action other than added or removed, and resets the
 * controller's inventory cache time under the controller's lock. It then hands the event type and
 * package to PackageChangeHandler on an IO coroutine while goAsync keeps the broadcast alive.
 */
package com.dramenia.hooshyarak.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import dagger.hilt.internal.UnsafeCasts
import app.service.CountRepository
import app.di.SingletonComponentImpl2
import app.enforcement.BlockController
import enforcement.PackageChangeReceiverInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.enforcement.PackageChangeHandler
import timber.log.Timber
import app.model2.EventLog
import app.model2.EventType
import app.prefs.RuleStateStore

@AndroidEntryPoint
class PackageChangeReceiver : BroadcastReceiver() {
    
    @Inject lateinit var repository: CountRepository
    @Inject lateinit var settings: RuleStateStore
    @Inject lateinit var coordinator: BlockController
    
    /**
     * Volatile flag plus lock give double-checked one-time injection of all three fields.
     */
    @Volatile private var injected = false
    private val injectLock = Object()
    
    // Inject dependencies from Hilt singleton component
    fun inject(context: Context, intent: Intent) {
        if (!injected) {
            synchronized(injectLock) {
                if (!injected) {
                    val injector = BroadcastReceiverComponentManager.generatedComponent(context) as PackageChangeReceiverInjector
                    val receiver = UnsafeCasts.unsafeCast<PackageChangeReceiver>(this)
                    val component = injector as SingletonComponentImpl2
                    receiver.repository = component.countRepositoryProvider.get()
                    receiver.settings = component.ruleStateStoreProvider.get()
                    receiver.coordinator = component.blockControllerProvider.get()
                    injected = true
                }
            }
        }
    }
    
    override fun onReceive(context: Context, intent: Intent) {
        inject(context, intent)
        
        // Package broadcasts carry a package: URI, so schemeSpecificPart is the bare package name;
        // with no data there is nothing to record.
        val packageName = intent.data?.schemeSpecificPart ?: return
        
        if (packageName == context.packageName) return // Ignore our own changes
        
        val action = intent.action ?: return
        
        // Any other action returns before the cache is touched; the platform also sends REMOVED
        // and ADDED with EXTRA_REPLACING during an update, and this mapping does not read that
        // extra.
        val eventType = when (action) {
            Intent.ACTION_PACKAGE_ADDED -> EventType.APP_INSTALLED
            Intent.ACTION_PACKAGE_REMOVED -> EventType.APP_REMOVED
            else -> return
        }
        
        // Invalidate package inventory cache
        synchronized(coordinator.inventoryCacheLock) {
            coordinator.inventoryCacheTime = 0L
        }
        
        Timber.w("%s %s", eventType, packageName)
        
        // goAsync keeps the broadcast alive until PackageChangeHandler has written the event and
        // the catalog flag; it finishes the broadcast last.
        val pendingResult = goAsync()
        // The coroutine scope is not stored; the pending result passed in is what ends the
        // broadcast.
        CoroutineScope(Dispatchers.IO).launch { PackageChangeHandler(this@PackageChangeReceiver, eventType, packageName, pendingResult).run() }
    }
}
