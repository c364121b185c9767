/*
 * Pairs a forced-update flag with a release held as latestRelease.
 */
package app.dispatch

data class UpdateResult(
    val isForceUpdate: Boolean,
    val latestRelease: ReleaseInfo
)
