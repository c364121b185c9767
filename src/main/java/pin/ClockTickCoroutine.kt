/*
 * Writes the wall-clock time into a shared long state once per second until its coroutine is
 * cancelled.
 */
package pin

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClockTickCoroutine(
    private val clockState: MutableLongState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            // The first write comes one second after start, not immediately.
            delay(1000L)
            clockState.longValue = System.currentTimeMillis()
        }
    }
}
