/*
 * Acts as a graphics-layer block that moves content sideways by the animatable's current value, so
 * the offset follows the animation as it runs.
 */
package pin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.GraphicsLayerScope

class AnimatedTranslationLambda(
    private val translation: Animatable<Float, AnimationVector1D>,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {

    // Every kind applies the same horizontal offset.
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationX = translation.value
    }
}
