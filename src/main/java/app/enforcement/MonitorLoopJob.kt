/*
 * Runs a foreground check and a time-limit check about once a second until its coroutine is
 * cancelled.
 */
package app.enforcement

import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal suspend fun monitorLoopJob(coordinator: BlockController) {
    while (true) {
        try {
            coordinator.detectForegroundApp()
            // The limit check uses device time shifted by the server clock's baseline offset.
            val now = System.currentTimeMillis() + coordinator.serverClock.baselineOffsetMs
            coordinator.checkTimeLimit(now)
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so the loop ends, while any other failure is logged and
            // retried on the next tick.
            throw exception
        } catch (throwable: Throwable) {
            Timber.w(throwable, "Enforcement check failed")
        }
        delay(1_000)
    }
}
