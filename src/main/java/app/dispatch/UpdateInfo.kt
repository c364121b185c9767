package app.dispatch

/** What the check found and the update dialog shows: the newest release, and whether it is forced. */
typealias UpdateInfo = UpdateResult

/** The release's first download link; a dismissed update is remembered by it (CheckState.lastUrl). */
val ReleaseInfo.url: String
    get() = downloadUrls.firstOrNull()?.url.orEmpty()
