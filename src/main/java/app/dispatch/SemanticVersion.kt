package app.dispatch

/**
 * A release version as VersionParser reads it. Parts the text leaves out are -1, so "1.2" sorts
 * before "1.2.0". INVALID (all -1) sorts below every version that parses.
 */
data class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val build: Int
) : Comparable<SemanticVersion> {

    override fun compareTo(other: SemanticVersion): Int =
        compareValuesBy(this, other, { it.major }, { it.minor }, { it.patch }, { it.build })

    companion object {
        @JvmField
        val INVALID = SemanticVersion(-1, -1, -1, -1)
    }
}
