package launcher

import app.model.ChildAppState

/**
 * A null remainingMinutes hides the remaining-time line on the tile.
 */
data class Available(val remainingMinutes: Int?, val appRemainingMinutes: Int?) :
    ChildAppState()
