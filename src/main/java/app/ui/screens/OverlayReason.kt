package app.ui.screens

import app.model2.BlockReason

/**
 * A null `packageName` hides the unblock button, and a null `nextAvailableEpochMs` omits the time.
 */
data class OverlayReason(
    val block: BlockReason,
    val nextAvailableEpochMs: Long?,
    val packageName: String?
)
