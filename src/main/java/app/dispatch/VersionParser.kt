/*
 * Parses version strings such as v1.2.3 into SemanticVersion. It returns SemanticVersion.INVALID
 * for anything that is not two to four dot-separated non-negative integers.
 */
package app.dispatch

object VersionParser {
    @JvmStatic
    fun parseVersion(version: String?): SemanticVersion {
        if (version.isNullOrBlank()) return SemanticVersion.INVALID

        var value = version.trim()

        // Strips one leading v or V only when a digit follows, so v2.0 becomes 2.0.
        if (value.length > 1 && (value[0] == 'v' || value[0] == 'V') && value[1].isDigit()) {
            value = value.substring(1)
        }

        val segments = value.split('.')
        if (segments.size !in 2..4) return SemanticVersion.INVALID

        val numbers = segments.map { segment ->
            if (segment.isEmpty() || segment.any { !it.isDigit() }) {
                return SemanticVersion.INVALID
            }
            // Digit strings that overflow Int, for example 99999999999, give null and so INVALID.
            segment.toIntOrNull() ?: return SemanticVersion.INVALID
        }

        // Missing parts become -1, so 1.2 yields 1, 2, -1, -1.
        return SemanticVersion(
            major = numbers[0],
            minor = numbers[1],
            patch = if (numbers.size > 2) numbers[2] else -1,
            build = if (numbers.size > 3) numbers[3] else -1
        )
    }
}
