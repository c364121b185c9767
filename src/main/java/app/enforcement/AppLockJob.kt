/*
 * Hands the package name and lock duration to the coordinator's evaluatePackage.
 */
package app.enforcement

internal suspend fun appLockJob(coordinator: BlockController, packageName: String, lockDuration: Long) {
    coordinator.evaluatePackage(packageName, lockDuration)
}
