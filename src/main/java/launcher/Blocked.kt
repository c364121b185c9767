/*
 * Blocked list-item content: a block reason and optional next-available epoch milliseconds.
 */
package launcher

import launcher.AppStateUi as ListItemContent
import app.model2.BlockReason

data class Blocked(
    val reason: BlockReason,
    val nextAvailableEpochMs: Long?
) : ListItemContent()
