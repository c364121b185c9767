/*
 * Picks one of seven actions by type: type 0 mirrors a graphics layer horizontally when the flag
 * is set, and every other type returns a settings copy with one Boolean field set to the flag.
 */
package launcher

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.model2.AppSettings

// Mirrors a graphics layer or copies a settings flag, depending on type
class GraphicsLayerLambda(private val arg: Boolean, private val type: Int) : (Any?) -> Any {
    override fun invoke(target: Any?): Any {
        return when (type) {
            0 -> {
                val scope = target as GraphicsLayerScope
                // Scale -1 flips the layer across its vertical axis, and a false flag leaves
                // scaleX as it was.
                if (arg) scope.scaleX = -1f
                Unit
            }
            1 -> (target as AppSettings).copy(hapticFeedback = arg)
            2 -> (target as AppSettings).copy(lockLayout = arg)
            3 -> (target as AppSettings).copy(showClock = arg)
            4 -> (target as AppSettings).copy(hideStatusBar = arg)
            5 -> (target as AppSettings).copy(showSearch = arg)
            else -> (target as AppSettings).copy(showLabels = arg)
        }
    }
}
