package app.enforcement

import android.content.BroadcastReceiver
import android.content.Context
import app.util.pool.BufferPool
import com.dramenia.hooshyarak.service.BootReceiver
import com.dramenia.hooshyarak.service.EnforcementService
import n2.l

class BootHandler(
    private val receiver: BootReceiver,
    private val context: Context,
    private val pendingResult: BroadcastReceiver.PendingResult
) {
    suspend fun run() {
        try {
            val mode = receiver.modeManager.modeFlow.l()
            // In an inactive mode nothing starts, and the finally block still finishes the
            // broadcast.
            if (!receiver.modeManager.isActiveMode(mode)) return

            BufferPool.pool.dispatchWarning()
            EnforcementService.startEnforcementService(context)
            // Mode is read again for the sync start, so it can differ from the value checked
            // above.
            receiver.syncManager.start(receiver.modeManager.modeFlow.l())
        } finally {
            pendingResult.finish()
        }
    }
}
