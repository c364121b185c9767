package app.enforcement

import com.dramenia.hooshyarak.service.ForegroundAppAccessibilityService

// The accessibility service's entry points into BlockController; they take the service itself, so
// they come into the build with it.

/** A window of [pkg] came to the front: [ForegroundAppCheck] lets it be or blocks it. */
suspend fun BlockController.onForegroundChanged(pkg: String, className: String?) {
    val service = ForegroundAppAccessibilityService.instance
    if (service == null) onForegroundChanged(pkg) else ForegroundAppCheck(service, className, pkg).run()
}

/** The set of windows changed: [ForegroundWindowScan] checks every application window. */
suspend fun BlockController.onWindowsChanged() {
    val service = ForegroundAppAccessibilityService.instance ?: return
    ForegroundWindowScan(service).run()
}
