package app.sync

import kotlinx.coroutines.coroutineScope

/**
 * The child device's profile loop, launched by SyncModeRunner and cancelled through
 * [ProfileSync.job]: it re-resolves the active profile once a minute (schedules and pins
 * change with the clock) and reports a switch to the server.
 */
internal class ProfilePollLoop(private val profileSync: ProfileSync) {

    suspend fun run() = coroutineScope {
        PeriodicTickJob(profileSync)
    }
}
