package app.enforcement

import timber.log.Timber
import com.dramenia.hooshyarak.service.EnforcementService

/**
 * Runs on every screen-off, clearing wizard state, the PIN unlock, pending items and notified ids.
 */
internal suspend fun serviceResumeJob(service: EnforcementService) {
    service.modeManager.clearWizard()
    service.lock.forgetUnlock()
    service.coordinator.clearPending(System.currentTimeMillis())
    service.coordinator.notifiedIds.clear()
    Timber.i("Screen off: enforcement state reset")
}
