/*
 * Tile state carrying optional overall and per-app remaining minutes.
 */
package launcher

import launcher.AppStateUi as ChildAppState

data class Available(val remainingMinutes: Int?, val appRemainingMinutes: Int?) :
    ChildAppState()
