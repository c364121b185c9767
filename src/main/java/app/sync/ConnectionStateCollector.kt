package app.sync

import app.trigger.SyncTrigger

internal class ConnectionStateCollector(private val manager: SyncManager) {

    /**
     * Suspends until the connection-state flow completes, passing each state to StateCollector.
     */
    suspend fun collect() {
        manager.push.connectionState.collect { onSyncTrigger(it) }
    }

    // StateCollector's key 3 (app.di, which builds with the whole graph): only Started runs a full
    // sync; Changed and Periodic sync changes only.
    private suspend fun onSyncTrigger(trigger: SyncTrigger) {
        when (trigger) {
            SyncTrigger.Started -> manager.engine.syncAll()
            SyncTrigger.Changed, SyncTrigger.Periodic -> manager.engine.syncChanges()
        }
    }
}
