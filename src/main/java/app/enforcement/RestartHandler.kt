/*
 * On a restart broadcast, starts the enforcement service only when the first emitted mode is
 * active. The pending broadcast result is finished even if reading the mode or starting the
 * service throws.
 */
package app.enforcement

import android.content.BroadcastReceiver
import android.content.Context
import com.dramenia.hooshyarak.service.RestartReceiver
import kotlinx.coroutines.flow.first

class RestartHandler(
    private val receiver: RestartReceiver,
    private val context: Context,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    suspend fun run() {
        try {
            val mode = receiver.modeManager.modeFlow.first()
            if (receiver.modeManager.isActiveMode(mode)) {
                ServiceRestarter.startEnforcementService(context)
            }
        } finally {
            pendingResult.finish()
        }
    }
}
