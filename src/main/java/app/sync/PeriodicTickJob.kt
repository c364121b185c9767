package app.sync

import timber.log.Timber
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Runs a profile tick once a minute while the scope is active. A failing tick is
 * logged and the loop goes on.
 */
suspend fun CoroutineScope.PeriodicTickJob(monitor: ProfileSync) {
    while (isActive) {
        runCatching {
            monitor.resolveActiveProfile(ZonedDateTime.now(), true)
        }.onFailure { Timber.e(it) }
        // delay is cancellable, so cancelling the scope during the wait ends the loop before
        // another tick.
        delay(60_000)
    }
}
