/*
 * Drives a horizontal shake offset. A remembered Animatable is jerked three times, each time
 * snapped to -24 and slid to 24 over 60 ms, and is then reset to 0.
 */
package pin

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

private suspend fun ShakeAnimation(shake: Animatable<Float, AnimationVector1D>, times: Int) {
    if (times <= 0) return
    repeat(3) {
        shake.snapTo(-24f)
        shake.animateTo(24f, tween(60))
    }
    shake.snapTo(0f)
}

/** A horizontal offset that shakes each time errorTick changes to a positive value. */
@Composable
fun rememberShake(errorTick: Int): Animatable<Float, AnimationVector1D> {
    val shake = remember { Animatable(0f) }
    // Keying on errorTick cancels a running shake and starts a new one whenever the tick changes.
    LaunchedEffect(errorTick) { ShakeAnimation(shake, errorTick) }
    return shake
}
