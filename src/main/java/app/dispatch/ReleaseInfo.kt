/*
 * Holds one parsed release: version, note, download links and a forced-update flag.
 */
package app.dispatch

data class ReleaseInfo(
    val isForceUpdate: Boolean,
    val version: String,
    val downloadUrls: List<UpdateLink>,
    val releaseNote: String
)
