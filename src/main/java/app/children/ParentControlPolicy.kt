package app.children

import app.mode.ModeController
import app.mode.ParentMode

/**
 * Combined policy that is true only when the local mode is [ParentMode.PARENT],
 * the [SessionStore] holds tokens, and a child is selected.
 */
class ParentControlPolicy(
    private val modeManager: ModeController,
    private val tokens: SessionStore,
    private val selected: ChildSelection,
) {
    /** `true` iff mode is PARENT, tokens are present, and a child is selected. */
    fun isParentControlActive(): Boolean =
        modeManager.modeHolder.value == ParentMode.PARENT &&
            tokens.hasTokens() &&
            selected.childId != null
}
