/*
 * Publishes a resend countdown, one value per second, and ends right after publishing zero, so a
 * start of 3 shows 3, 2, 1, 0.
 */
package app.ui.settings

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class CountdownJob(private val vm: ParentSettingsViewModel2, private var sec: Int) {
    suspend fun run() {
    while (sec >= 0) {
        vm.uiState.update { it.copy(resendCountdownSec = sec) }
        if (sec > 0) delay(1000)
        sec--
    }
    }
}
