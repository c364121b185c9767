package app.sync

import app.time.ClockSource
import app.trigger.SyncTrigger
import io.socket.emitter.Emitter

/**
 * Turns a push event from the server into a sync trigger in the holder's flow; [eventType] 0 is
 * rules_changed, 1 command_created and 2 time_request_decided. The payload is not read: the sync
 * fetches what changed.
 */
class PushEventListener(private val push: ClockSource, private val eventType: Int) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        push.connectionState.tryEmit(
            when (eventType) {
                0 -> SyncTrigger.Started
                1 -> SyncTrigger.Changed
                else -> SyncTrigger.Periodic
            }
        )
    }
}
