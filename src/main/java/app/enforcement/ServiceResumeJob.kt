package app.enforcement

import app.tracing.Tracer
import com.dramenia.hooshyarak.service.EnforcementService

/**
 * Runs on every screen-off, clearing wizard state, PIN lockout, pending items and notified ids.
 */
internal suspend fun serviceResumeJob(service: EnforcementService) {
    service.modeManager.clearWizard()
    service.pinGuard.resetLockout()
    service.coordinator.clearPending(System.currentTimeMillis())
    service.coordinator.notifiedIds.clear()
    Tracer.info()
}
