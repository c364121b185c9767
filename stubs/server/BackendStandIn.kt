/*
 * Stand-in for the app's backend (not the real server). One loopback port carries the REST API
 * ([Routes]), the update manifest, and Socket.IO at /v1/realtime through netty-socketio (Engine.IO
 * v4 / Socket.IO v5, what io.socket:socket.io-client 2.x speaks). A socket signs in with the auth
 * {token}: "Device <id>.<secret>" joins its device's room, a parent access token its family's.
 *
 * Start: mvn -B -q test-compile exec:java -Dexec.args=8080 (README, "Backend stand-in"); tests
 * construct it on a free port. The app reaches it through its server-address setting.
 */
package standin.backend

import com.corundumstudio.socketio.AuthTokenResult
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOChannelInitializer
import com.corundumstudio.socketio.SocketIOServer
import com.corundumstudio.socketio.namespace.Namespace
import io.netty.channel.ChannelPipeline
import java.net.ServerSocket

class BackendStandIn(val port: Int = freePort()) {
    val routes = Routes(this)
    private val io: SocketIOServer

    init {
        val config = Configuration()
        config.hostname = "127.0.0.1"
        config.port = port
        config.context = REALTIME_PATH
        // Feedback may carry three images of up to 5 MB each.
        config.maxFramePayloadLength = 20 shl 20
        config.maxHttpContentLength = 20 shl 20
        io = SocketIOServer(config)
        io.setPipelineFactory(object : SocketIOChannelInitializer() {
            override fun addSocketioHandlers(pipeline: ChannelPipeline) {
                super.addSocketioHandlers(pipeline)
                pipeline.addBefore(PACKET_HANDLER, "restApi", RestHandler(REALTIME_PATH, routes))
            }
        })
        io.getNamespace(Namespace.DEFAULT_NAME).addAuthTokenListener { data, client ->
            val token = (data as? Map<*, *>)?.get("token") as? String
            val room = synchronized(routes) {
                routes.deviceForToken(token)?.let { "device:" + it.id }
                    ?: routes.userForToken(token)?.familyId?.let { "family:$it" }
            }
            if (room == null) {
                AuthTokenResult(false, mapOf("message" to "unauthorized"))
            } else {
                client.joinRoom(room)
                AuthTokenResult.AuthTokenResultSuccess
            }
        }
    }

    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun start(): BackendStandIn = apply { io.start() }

    fun stop() = io.stop()

    /** The OTP last issued for [phone] and not yet used, as the log prints it. */
    fun lastOtp(phone: String): String? = synchronized(routes) { routes.otps[phone]?.first }

    /** Sends [event] to every socket in [room] ("device:<id>" or "family:<id>"). */
    fun emit(room: String, event: String, payload: Map<String, Any?>) {
        io.getRoomOperations(room).sendEvent(event, payload)
    }

    companion object {
        const val REALTIME_PATH = "/v1/realtime"

        fun freePort(): Int = ServerSocket(0).use { it.localPort }
    }
}

fun main(args: Array<String>) {
    val server = BackendStandIn(args.firstOrNull()?.toInt() ?: 8080).start()
    println("[backend stand-in] listening on ${server.baseUrl} (Socket.IO at ${BackendStandIn.REALTIME_PATH}); set it as the app's server address")
    Thread.currentThread().join()
}
