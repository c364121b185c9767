/*
 * Applies a ParentMode to sync. Modes other than CHILD and BOTH stop the profile poll job, the
 * push socket and the periodic work. For those two modes it loads the device credentials, reopens
 * the push socket with a device token, and starts the connection-state collector once. It then
 * schedules a 15-minute poll, restarts the profile poll loop and runs one sync cycle. If no
 * credentials are stored, it returns before opening any socket.
 */
package app.sync

import app.mode.ParentMode
import com.dramenia.hooshyarak.sync.push.SyncWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import io.socket.client.IO
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import timber.log.Timber

internal class SyncModeRunner(private val mode: ParentMode, private val manager: SyncManager) {

    suspend fun run() {
        // Non-child modes: stop push socket + profile poll job
        if (mode != ParentMode.CHILD && mode != ParentMode.BOTH) {
            val profileSync = manager.profileSync
            profileSync.job?.cancel()
            profileSync.job = null
            val push = manager.push
            runCatching { push.socket?.disconnect()?.close() }
            push.socket = null
            // Uses the same unique name as the enqueue below, so this cancels that periodic poll.
            WorkManager.getInstance(manager.context).cancelUniqueWork("sync_poll")
            return
        }

        val creds = manager.credentials.loadCredentials()
        if (creds == null) {
            Timber.w("No device credentials; sync not started")
            return
        }

        val baseUrl = manager.urls.resolveBaseUrl()
        val push = manager.push
        // For example, device id abc and secret xyz give the token "Device abc.xyz".
        val token = "Device " + creds.deviceId + "." + creds.deviceSecret
        // Drop any previous socket before opening a new one
        runCatching { push.socket?.disconnect()?.close() }
        push.socket = null
        // If the socket can't be opened, the error is only logged and the rest of the setup still
        // runs.
        runCatching {
            val options = IO.Options()
            options.auth = mapOf("token" to token)
            options.path = "/v1/realtime"
            options.reconnection = true
            options.reconnectionDelay = 2000L
            options.reconnectionDelayMax = 30000L
            options.timeout = 15000L
            val socket = IO.socket(baseUrl, options)
            socket.on("connect", SocketStatusListener(0))
            socket.on("connect_error", SocketStatusListener(1))
            socket.on("rules_changed", PushEventListener(push, 0))
            socket.on("command_created", PushEventListener(push, 1))
            socket.on("time_request_decided", PushEventListener(push, 2))
            socket.connect()
            push.socket = socket
        }.onFailure {
            Timber.e(it, "Push socket could not be opened")
        }

        // The started flag is checked under the manager lock, so repeated runs share one
        // collector.
        synchronized(manager) {
            if (!manager.started) {
                manager.started = true
                manager.scope.launch { ConnectionStateCollector(manager).collect() }
            }
        }
        // WorkManager periodic poll
        val req = PeriodicWorkRequestBuilder<SyncWorker>(15, TimeUnit.MINUTES).build()
        // UPDATE keeps the existing "sync_poll" work and updates its request instead of queuing a
        // second poll.
        WorkManager.getInstance(manager.context).enqueueUniquePeriodicWork(
            "sync_poll",
            ExistingPeriodicWorkPolicy.UPDATE,
            req
        )
        val profileSync = manager.profileSync
        // Cancelling and relaunching under the lock leaves a single profile poll loop for each
        // manager.
        synchronized(manager) {
            profileSync.job?.cancel()
            profileSync.job = manager.scope.launch { ProfilePollLoop(profileSync).run() }
        }

        manager.engine.runSyncCycle()
    }
}
