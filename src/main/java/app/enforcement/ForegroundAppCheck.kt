/*
 * Decides, for one foreground-window event, whether the app in front is dismissed, blocked or left
 * alone. It returns early unless restrictions are on, a PIN exists and the PIN cooldown has
 * passed, and it also ignores task-switcher screens. Exempt packages and settings screens are
 * logged and dismissed. Every other package goes through the coordinator's allow check.
 */
package app.enforcement

import app.permission.ExemptPackages
import com.dramenia.hooshyarak.service.ForegroundAppAccessibilityService
import kotlinx.coroutines.flow.first

class ForegroundAppCheck(
    private val service: ForegroundAppAccessibilityService,
    private val className: String?,
    private val pkg: String
) {
    suspend fun run() {
        val modeManager = service.modeManager
        if (modeManager.shouldEnforce) return

        val currentSettings = service.settingsRepo.settings.first()
        if (currentSettings.allRestrictionsDisabled) return
        if (!service.pinGuard.hasPin()) return

        val now = System.currentTimeMillis()
        if (service.pinGuard.isWithinCooldown(now)) return

        // Class names containing "Recents", "Overview" or "Quickstep", in any letter case, end the
        // check, so the task switcher is neither blocked nor dismissed.
        if (className != null) {
            if (className.contains("Recents", true) ||
                className.contains("Overview", true) ||
                className.contains("Quickstep", true)
            ) {
                return
            }
        }

        val isExempt = ExemptPackages.isExempt(pkg)
        // A window class matching one of the known settings class names is handled like an exempt package.
        val isSettingsAttempt = className?.let { className ->
            val normalizedClassName = className.substringAfterLast('.', className)
            ExemptPackages.settingsActivities.any { name ->
                className == name || className.endsWith(name, false) || name.substringAfterLast('.', name) == normalizedClassName
            }
        } ?: false

        if (isExempt || isSettingsAttempt) {
            ForegroundAppAccessibilityService.logSettingsAttempt(service, pkg, className)
            service.coordinator.setLastPackage(pkg)
            service.coordinator.dismiss()
            return
        }

        if (service.coordinator.isAllowed(pkg)) {
            service.coordinator.dismiss()
        } else {
            service.coordinator.block(pkg)
        }
    }
}
