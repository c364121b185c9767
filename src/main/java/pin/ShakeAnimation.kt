package pin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

private suspend fun ShakeAnimation(shake: Animatable<Float, AnimationVector1D>, times: Int) {
    // Any positive times gives exactly three 60ms swings.
    if (times <= 0) return
    repeat(3) {
        shake.snapTo(-24f)
        shake.animateTo(24f, tween(60))
    }
    // Ends at 0 so the content rests back in place.
    shake.snapTo(0f)
}
