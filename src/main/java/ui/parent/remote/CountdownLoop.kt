/*
 * Writes resendCountdownSec from startCount down to zero, waiting one second between steps but not
 * after zero; a negative start writes nothing.
 */
package ui.parent.remote

import kotlinx.coroutines.delay

internal suspend fun HomeViewModel.countdownLoop(startCount: Int) {
    for (i in startCount downTo 0) {
        while (true) {
            val current = mutableState.value
            if (mutableState.compareAndSet(current, current.copy(resendCountdownSec = i))) break
        }
        if (i > 0) delay(1_000)
    }
}
