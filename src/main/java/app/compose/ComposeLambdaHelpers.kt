package app.compose

import androidx.compose.runtime.Composer

/**
 * The two steps that the nav-route content lambdas (ParentRouteContent, ChildNavContent) repeat in
 * every branch: checking a lambda's parameters and asking whether a remembered callback's key
 * changed.
 */
object ComposeLambdaHelpers {

    /**
     * Checks that the animated scope and the back-stack entry were handed in, then returns the
     * change flags as an int.
     */
    @JvmStatic
    fun checkedIntValue(flags: Number, scope: Any?, scopeName: String, entry: Any?, entryName: String): Int {
        requireNotNull(scope) { "Parameter specified as non-null is null: $scopeName" }
        requireNotNull(entry) { "Parameter specified as non-null is null: $entryName" }
        return flags.toInt()
    }

    /**
     * True when [value] is another instance than the one stored at this slot position. [key] names
     * the remember call inside its replace group; it opens no group of its own.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun changedInGroup(composer: Composer, key: Int, value: Any?): Boolean = composer.changedInstance(value)
}
