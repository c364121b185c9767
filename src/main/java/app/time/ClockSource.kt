package app.time

import app.trigger.SyncTrigger
import io.socket.client.Socket
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the child device's push state: the realtime socket SyncModeRunner opens, and a flow with
 * no replay and 16 buffer slots that the socket's listeners tryEmit sync triggers into.
 */
class ClockSource {
    @Volatile
    var socket: Socket? = null
    val connectionState: MutableSharedFlow<SyncTrigger> = MutableSharedFlow(extraBufferCapacity = 16)
}
