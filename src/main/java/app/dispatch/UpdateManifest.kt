package app.dispatch

/** Where the update check looks first (UpdateSourceStore puts the stored sources after these). */
val DEFAULT_UPDATE_SOURCES: List<String> = UpdateSources.urls

/** The update manifest as the check uses it: the sources to keep and the releases on offer. */
data class UpdateManifest(
    val sources: List<String>,
    val releases: List<ReleaseInfo>
)

/** Reads a manifest body; text that is not a JSON object, or a field of the wrong kind, throws. */
fun parseManifestJson(body: String): UpdateData = UpdateParser.parseUpdateData(body)
