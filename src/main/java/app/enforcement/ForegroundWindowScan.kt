/*
 * Checks every on-screen application window in one pass, with the same gates: restrictions on, PIN
 * set and no active cooldown. Windows are visited in list order. The first exempt package is
 * logged and dismissed and stops the scan. Disallowed packages are blocked and the scan continues.
 */
package app.enforcement

import android.view.accessibility.AccessibilityWindowInfo
import app.permission.ExemptPackages
import com.dramenia.hooshyarak.service.ForegroundAppAccessibilityService
import kotlinx.coroutines.flow.first

class ForegroundWindowScan(
    private val service: ForegroundAppAccessibilityService
) {
    suspend fun run() {
        val modeManager = service.modeManager
        if (modeManager.shouldEnforce) return

        val currentSettings = service.settingsRepo.settings.first()
        if (currentSettings.allRestrictionsDisabled) return

        if (!service.pinGuard.hasPin()) return

        val now = System.currentTimeMillis()
        if (service.pinGuard.isWithinCooldown(now)) return

        // With no window list the scan ends. Windows lacking a root node or a readable package
        // name are skipped instead of failing the scan.
        val windows = service.windows ?: return

        for (window in windows) {
            if (window.type != AccessibilityWindowInfo.TYPE_APPLICATION) continue

            val rootNode = window.root ?: continue
            val pkg = try {
                rootNode.packageName?.toString()
            } catch (exception: Exception) {
                null
            } ?: continue
            // The app's own package and packages the coordinator ignores are never blocked here.
            if (pkg == service.packageName || service.coordinator.isIgnored(pkg)) continue

            if (ExemptPackages.isExempt(pkg)) {
                ForegroundAppAccessibilityService.logSettingsAttempt(service, pkg, null)
                service.coordinator.setLastPackage(pkg)
                service.coordinator.dismiss()
                return
            }
            if (!service.coordinator.isAllowed(pkg)) {
                service.coordinator.block(pkg)
            }
        }
    }
}
