package app.versioning

import app.dispatch.SemanticVersion
import app.dispatch.UpdateInfo
import app.dispatch.UpdateManifest
import app.dispatch.VersionParser

/**
 * The newest release above currentVersion, or null when there is none. Releases whose version
 * does not parse are never offered. The result is forced when any release it skips over, or the
 * newest itself, is forced, so a forced update can't be passed by.
 */
fun findAvailableUpdate(manifest: UpdateManifest, currentVersion: String): UpdateInfo? {
    val current = VersionParser.parseVersion(currentVersion)
    val newer = manifest.releases
        .map { it to VersionParser.parseVersion(it.version) }
        .filter { (_, version) -> version != SemanticVersion.INVALID && version > current }
    val latest = newer.maxByOrNull { it.second }?.first ?: return null
    return UpdateInfo(isForceUpdate = newer.any { it.first.isForceUpdate }, latestRelease = latest)
}
