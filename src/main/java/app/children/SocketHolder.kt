/*
 * Holds shared socket state: a nullable Socket and a flow with no replay and 16 buffer slots that
 * listeners tryEmit into.
 */
package app.children

import app.sync.ServerUrls
import io.socket.client.Socket
import kotlinx.coroutines.flow.MutableSharedFlow

class SocketHolder(
    val tokens: SessionStore,
    val urls: ServerUrls,
    val notifier: AlertNotifier
) {
    var socket: Socket? = null
    val eventChannel: MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 16)
}
