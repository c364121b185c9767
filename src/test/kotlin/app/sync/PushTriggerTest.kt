/*
 * Opens a Socket.IO client to the test server as a registered device, and checks that a parent's
 * claim and a command reach a ClockSource as sync triggers. Each server event name is wired to a
 * PushEventListener with its own index, 0 to 2. The test collects the first two values of
 * push.connectionState and expects them in order.
 */
package app.sync

import app.remote.TestNet
import app.time.ClockSource
import app.trigger.SyncTrigger
import com.dramenia.hooshyarak.remote.dto.SendCommandRequest
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTriggerTest {
    private val net = TestNet()

    @After
    fun stop() = net.server.stop()

    @Test
    fun aParentsPairingAndCommandReachTheDeviceAsSyncTriggers() = runBlocking {
        val registered = net.register()
        val push = ClockSource()
        // Opened with the options and listeners SyncModeRunner gives the child's push socket.
        val options = IO.Options()
        // The token is "Device " followed by the device id and secret from registration, joined by
        // a dot.
        options.auth = mapOf("token" to "Device ${registered.deviceId}.${registered.deviceSecret}")
        options.path = "/v1/realtime"
        val socket = IO.socket(net.urls.resolveBaseUrl(), options)
        val connected = CompletableDeferred<Unit>()
        // The test awaits this signal before it makes the server send anything, so no event
        // arrives while the socket is still connecting.
        socket.on(Socket.EVENT_CONNECT) { connected.complete(Unit) }
        socket.on("rules_changed", PushEventListener(push, 0))
        socket.on("command_created", PushEventListener(push, 1))
        socket.on("time_request_decided", PushEventListener(push, 2))
        socket.connect()
        try {
            withTimeout(10_000) { connected.await() }
            // UNDISPATCHED starts collecting right away on this thread, so the collector is
            // subscribed before the claim can emit; take(2) then ends the collection after two
            // triggers.
            val triggers = async(start = CoroutineStart.UNDISPATCHED) { push.connectionState.take(2).toList() }
            net.claim("09120000022", registered.pairingCode)
            net.parentApi.sendCommand(registered.deviceId, SendCommandRequest("LOCK_NOW", JsonObject(emptyMap())))
            // A claim changes the rules the device applies (a full sync); a command asks for changes only.
            assertEquals(listOf(SyncTrigger.Started, SyncTrigger.Changed), withTimeout(10_000) { triggers.await() })
        } finally {
            // Runs in finally, so the socket is closed even when a timeout or an assertion fails.
            socket.disconnect()
        }
    }
}
