/*
 * Reacts to each logged-in value by pairing the device, opening or closing the parent realtime
 * socket, and scheduling or cancelling background work. emit branches on the kind field; for kind
 * 0 it casts the value to Boolean and calls onLoggedInChanged. That method reads the app's mode
 * manager, the parentRealtime holder and WorkManager. The socket lives on parentRealtime and is
 * shared state, so any existing socket is closed before a new one is stored. Logging out also
 * clears the parent settings DataStore.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import com.dramenia.hooshyarak.HooshyarakApp
import com.dramenia.hooshyarak.billing.BillingSyncWorker
import com.dramenia.hooshyarak.data.db.entity.ProfileEntity
import com.dramenia.hooshyarak.data.db.entity.UsageSessionEntity
import com.dramenia.hooshyarak.remote.ParentAlertWorker
import app.children.SocketEventListener
import timber.log.Timber as AppLog
import app.mode.ModeController
import app.mode.ParentMode
import app.model2.AppSettings
import app.model2.AppearanceState
import app.model2.BehaviourOption
import app.model2.CalendarType
import app.model2.Theme
import app.model2.UsageSession
import app.prefs.SettingsStore
import io.socket.client.IO
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * For kind 0, context must be the HooshyarakApp, or the cast in onLoggedInChanged throws.
 */
internal class SyncCollector(
    private val kind: Int,
    private val context: Any?,
    private val holder: Any?,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    // kind 0 -> logged-in state handling
    // kind 1 -> Preferences -> AppSettings
    // kind 2 -> ProfileEntity list -> profiles
    // kind 3 -> UsageSessionEntity list -> UsageSession list
    // kind 4 -> constraints state forwarding
    // kind 5 -> emit downstream, remember the thrown error
    // kind 6 -> drop the first value
    // kind 7 -> stop at the first value matching the predicate

    constructor(
        result: Ref.ObjectRef<Any?>,
        predicate: suspend (Any?) -> Boolean,
    ) : this(7, predicate, result)

    /**
     * Runs three independent steps in order: device pairing, the parent-only realtime and work
     * setup, and the logout cleanup.
     */
    suspend fun onLoggedInChanged(loggedIn: Boolean) {
        val app = context as HooshyarakApp
        if (loggedIn && app.modeManager.isModeActiveNow) {
            // Pairing is launched on the application scope, so emit returns without waiting for
            // it.
            app.applicationScope.launch {
                app.deviceBinder.pairDevice()
            }
        }

        // Parent setup needs both a login and PARENT mode. A logged-in non-parent falls into the
        // else branch and gets the same teardown as a logout.
        val parentActive = loggedIn && app.modeManager.modeHolder.value == ParentMode.PARENT
        if (parentActive) {
            val realtime = app.parentRealtime
            val token = realtime.tokens.loadTokens()?.accessToken
            // With no stored access token, the socket step is skipped, but both periodic jobs are
            // still enqueued.
            if (token != null) {
                // The old socket is dropped first, so a repeated true value replaces the
                // connection instead of leaving two open.
                runCatching { realtime.socket?.disconnect()?.close() }
                realtime.socket = null
                // If building or connecting fails, the error is logged and realtime.socket stays
                // null.
                runCatching {
                    val options = IO.Options()
                    options.auth = mapOf("token" to token)
                    options.path = "/v1/realtime"
                    // Automatic reconnects start after 2 s and back off to at most 30 s.
                    options.reconnection = true
                    options.reconnectionDelay = 2000L
                    options.reconnectionDelayMax = 30000L
                    val socket = IO.socket(realtime.urls.resolveBaseUrl(), options)
                    socket.on("device_status", SocketEventListener(realtime, 0))
                    socket.on("alert", SocketEventListener(realtime, 1))
                    socket.on("time_request_created", SocketEventListener(realtime, 2))
                    socket.connect()
                    realtime.socket = socket
                }.onFailure { AppLog.w(it, "Realtime socket could not be opened") }
            }
            // 15 minutes is WorkManager's minimum periodic interval.
            val alertWork = PeriodicWorkRequestBuilder<ParentAlertWorker>(
                15L,
                TimeUnit.MINUTES,
            ).build()
            WorkManager.getInstance(app)
                .enqueueUniquePeriodicWork("parent_alert_poll", ExistingPeriodicWorkPolicy.KEEP, alertWork)
            // Billing sync runs every 12 hours and only with a connected network.
            val billingWork = PeriodicWorkRequestBuilder<BillingSyncWorker>(
                12L,
                TimeUnit.HOURS,
            ).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build(),
            ).build()
            WorkManager.getInstance(app)
                .enqueueUniquePeriodicWork("billing_sync", ExistingPeriodicWorkPolicy.KEEP, billingWork)
        } else {
            val realtime = app.parentRealtime
            runCatching { realtime.socket?.disconnect()?.close() }
            realtime.socket = null
            // These names must match the ones enqueued above, or the jobs would keep running after
            // logout.
            WorkManager.getInstance(app).cancelUniqueWork("parent_alert_poll")
            WorkManager.getInstance(app).cancelUniqueWork("billing_sync")
        }

        // Runs only on logout, not when a logged-in user is merely not in parent mode.
        if (!loggedIn) {
            runCatching {
                val store = (app.generatedComponent() as SingletonComponentImpl2).parentSettingsStoreProvider.get()
                // Any failure in getting the store or clearing it is swallowed by runCatching.
                store.dataStore.edit { it.clear() }
            }
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // ---- kind 0: logged-in state collector ----
            0 -> onLoggedInChanged(value as Boolean)

        }
    }
}
