/*
 * Flushes pending usage sessions every five seconds until cancelled, logging failures and
 * continuing.
 */
package app.enforcement

import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal suspend fun pollLoopJob(coordinator: BlockController) {
    while (true) {
        try {
            coordinator.flushPending()
        } catch (exception: CancellationException) {
            // Rethrowing cancellation lets the job stop, while a swallowed cancellation would keep
            // the loop running forever.
            throw exception
        } catch (throwable: Throwable) {
            Timber.w(throwable, "Usage session write failed")
        }
        delay(5_000)
    }
}
