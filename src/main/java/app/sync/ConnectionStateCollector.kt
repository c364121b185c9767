package app.sync

import app.di.StateCollector

internal class ConnectionStateCollector(private val manager: SyncManager) {

    /**
     * Suspends until the connection-state flow completes, passing each state to StateCollector.
     */
    suspend fun collect() {
        manager.push.connectionState.collect(StateCollector(manager, 3))
    }
}
