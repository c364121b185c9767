/*
 * Restarts enforcement after boot when the first emitted mode counts as active. It then starts
 * sync with that mode. The pending broadcast result is finished in every case, including the early
 * return.
 */
package app.enforcement

import android.content.BroadcastReceiver
import android.content.Context
import timber.log.Timber
import com.dramenia.hooshyarak.service.BootReceiver
import kotlinx.coroutines.flow.first

class BootHandler(
    private val receiver: BootReceiver,
    private val context: Context,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    suspend fun run() {
        try {
            val mode = receiver.modeManager.modeFlow.first()
            if (!receiver.modeManager.isActiveMode(mode)) return

            Timber.w("Boot: starting enforcement")
            ServiceRestarter.startEnforcementService(context)
            // The mode flow is read a second time here, so sync gets whatever value the flow emits
            // now.
            receiver.syncManager.start(receiver.modeManager.modeFlow.first())
        } finally {
            pendingResult.finish()
        }
    }
}
