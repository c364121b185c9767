/*
 * Opens a real socket.io client to the test server's realtime path, wires its events to a
 * SocketHolder through SocketEventListener, and checks that a server emit to the family room comes
 * out of eventChannel. Both waits are capped at ten seconds, so a lost connection fails the test
 * instead of hanging it. The socket is disconnected in finally.
 */
package app.children

import app.remote.TestNet
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocketHolderTest {
    private val net = TestNet()

    @After
    fun stop() = net.server.stop()

    @Test
    fun anEventTheServerEmitsReachesTheHoldersFlow() = runBlocking {
        net.signIn("09120000004")
        val familyId = net.parentApi.family().id
        val holder = SocketHolder(net.session, net.urls, AlertNotifier(net.context))
        // Opened as the app opens the parent's realtime socket once signed in (app/di/SyncCollector).
        val options = IO.Options()
        options.auth = mapOf("token" to net.session.loadTokens()!!.accessToken)
        options.path = "/v1/realtime"
        val socket = IO.socket(net.urls.resolveBaseUrl(), options)
        val connected = CompletableDeferred<Unit>()
        socket.on(Socket.EVENT_CONNECT) { connected.complete(Unit) }
        socket.on("device_status", SocketEventListener(holder, 0))
        socket.on("alert", SocketEventListener(holder, 1))
        socket.on("time_request_created", SocketEventListener(holder, 2))
        socket.connect()
        try {
            withTimeout(10_000) { connected.await() }
            // Started UNDISPATCHED so the collector runs up to its first suspension before the
            // emit. A later start could miss the event.
            val event = async(start = CoroutineStart.UNDISPATCHED) { holder.eventChannel.first() }
            net.server.emit("family:$familyId", "time_request_created", mapOf("id" to "r1"))
            // The emitted time_request_created must arrive as the EmptyStateUpdate object itself.
            assertSame(EmptyStateUpdate, withTimeout(10_000) { event.await() })
        } finally {
            socket.disconnect()
        }
    }
}
