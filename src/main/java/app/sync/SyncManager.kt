/*
 * Holds the sync collaborators and an IO scope; start runs a SyncModeRunner for the mode on that
 * scope and returns at once.
 */
package app.sync

import android.content.Context
import app.mode.ParentMode
import app.prefs.CredentialsStore
import app.time.ClockSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SyncManager(
    val context: Context,
    val engine: SyncEngine,
    val push: ClockSource,
    val credentials: CredentialsStore,
    val profileSync: ProfileSync,
    val urls: ServerUrls
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * SyncModeRunner sets this once while holding this manager's lock, so the connection-state
     * collector is launched only once.
     */
    var started = false

    fun start(mode: ParentMode) {
        scope.launch { SyncModeRunner(mode, this@SyncManager).run() }
    }
}
