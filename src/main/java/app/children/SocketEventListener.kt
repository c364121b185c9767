/*
 * Turns a socket.io event into an object pushed into the holder's shared flow, with eventType
 * fixed per listener; type 1 also shows a notification.
 */
package app.children

import io.socket.emitter.Emitter

class SocketEventListener(private val owner: SocketHolder, private val eventType: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        when (this.eventType) {
            0 -> {
                this.owner.eventChannel.tryEmit(RegisterDeviceContinuation)
                return
            }
            1 -> {
                this.owner.eventChannel.tryEmit(AccountViewModel)
                // A missing argument gives an empty body, and the body is capped at 200
                // characters.
                val payload = args.firstOrNull()?.toString() ?: ""
                val limited = payload.take(200)
                // The full payload's hashCode is the id, so equal payloads replace each other.
                val id = payload.hashCode()
                this.owner.notifier.showNotification(id, "Hooshyarak", limited)
                return
            }
            else -> {
                this.owner.eventChannel.tryEmit(EmptyStateUpdate)
                return
            }
        }
    }
}
