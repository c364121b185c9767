/*
 * Runs SyncManager against the test server and WorkManager. In child mode it connects a push
 * socket, schedules the periodic "sync_poll" work every 15 minutes and applies a command a parent
 * pushes. Switching to parent mode drops the socket and cancels that work. WorkManager is started
 * in init with a direct executor and a factory that builds SyncWorker over the graph's engine.
 * stop() closes the socket and cancels the manager's scope before the database closes.
 */
package app.sync

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import android.content.Context
import com.dramenia.hooshyarak.sync.push.SyncWorker
import app.mode.ParentMode
import app.model2.OverrideKind
import app.prefs.CredentialsStore
import app.remote.TestNet
import app.time.ClockSource
import com.dramenia.hooshyarak.remote.dto.SendCommandRequest
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncManagerTest {
    private val net = TestNet()
    private val device = TestDevice(net)
    private val graph = SyncGraph(device)
    /**
     * The manager and the test share this ClockSource, which holds the push socket the assertions
     * inspect.
     */
    private val push = ClockSource()
    private val manager = SyncManager(net.context, graph.engine, push, CredentialsStore(net.context), device.profileSync, net.urls)

    init {
        // The app's worker factory builds SyncWorker with the graph's engine; this one does the same.
        val workers = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                SyncWorker(appContext, workerParameters, graph.engine)
        }
        // Executor { it.run() } runs WorkManager's tasks on the thread that submits them.
        graph.startWorkManager(Configuration.Builder().setExecutor(Executor { it.run() }).setWorkerFactory(workers).build())
    }

    @After
    fun stop() {
        push.socket?.close()
        // Cancelling the manager's Job stops its coroutines before the database under them is
        // closed.
        manager.scope.coroutineContext[kotlinx.coroutines.Job]?.cancel()
        device.db.close()
        net.server.stop()
    }

    /**
     * Looks up the unique periodic work by name and waits up to 5 seconds for the result.
     */
    private fun poll(): List<WorkInfo> = WorkManager.getInstance(net.context).getWorkInfosForUniqueWork("sync_poll").get(5, TimeUnit.SECONDS)

    @Test
    fun childModeSyncsOnAParentsPushAndPollsUntilTheModeLeaves() = runBlocking {
        val ticket = graph.pairing.pairDevice()
        net.claim("09120000041", ticket.pairingCode)

        manager.start(ParentMode.CHILD)
        // Polls for up to 250 × 40 ms, 10 s, until the socket is connected and a profile is
        // active. Once both hold, return@repeat skips the delay, so the remaining rounds pass at
        // once.
        repeat(250) { if (push.socket?.connected() == true && device.profiles.getActiveProfile() != null) return@repeat; delay(40) }
        assertTrue(poll().single().state in setOf(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING))
        // 15 minutes is 900,000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(15), poll().single().periodicityInfo!!.repeatIntervalMillis)

        // The command's push asks for a changes-only sync, which applies it.
        net.parentApi.sendCommand(ticket.credentials.deviceId, SendCommandRequest("LOCK_NOW", JsonObject(emptyMap())))
        val profile = device.profiles.getActiveProfile()!!
        // Waits the same way until the pushed LOCK_NOW shows up as an active override.
        repeat(250) { if (device.overrides.getActiveOverrides(profile.id, System.currentTimeMillis()).isNotEmpty()) return@repeat; delay(40) }
        assertEquals(listOf(OverrideKind.LOCK_NOW), device.overrides.getActiveOverrides(profile.id, System.currentTimeMillis()).map { it.type })

        // Parent mode clears the socket and cancels the poll work.
        manager.start(ParentMode.PARENT)
        repeat(100) { if (push.socket == null) return@repeat; delay(40) }
        assertEquals(listOf(WorkInfo.State.CANCELLED), poll().map { it.state })
    }
}
