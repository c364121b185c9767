package app.di

import app.billing.BillingRepository
import app.children.SocketHolder
import app.sync.DevicePairingCoordinator
import app.sync.SyncManager
import com.dramenia.hooshyarak.HooshyarakApp
import kotlinx.coroutines.CoroutineScope

/*
 * The application's injected members under the names the graph's collectors (SyncCollector,
 * StateCollector, BindDeviceCoroutine) read them by.
 */

/** The scope the app's observers run in (Main, supervised). */
internal val HooshyarakApp.applicationScope: CoroutineScope get() = appScope

/** Pairs this device with the signed-in parent's family. */
internal val HooshyarakApp.deviceBinder: DevicePairingCoordinator get() = sessionManager

/** The parent's realtime connection. */
internal val HooshyarakApp.parentRealtime: SocketHolder get() = socketHolder

internal val HooshyarakApp.syncManager: SyncManager get() = serviceStarter

internal val HooshyarakApp.billingRepository: BillingRepository get() = appInitializer
