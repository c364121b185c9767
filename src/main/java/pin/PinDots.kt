/*
 * Shows PIN progress as a row of 16 dp circles spaced 14 dp apart. Dots for entered digits use the
 * primary colour and the rest use the outline colour.
 */
package pin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@Composable
private fun PinDots(modifier: Modifier, length: Int, pinLength: Int) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.Top
    ) {
        repeat(length) { idx ->
            val on = idx < pinLength
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(if (on) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant)
            )
        }
    }
}

/** Dots for a PIN being typed: at least four, one more for each digit beyond that. */
@Composable
fun pinDots(valueLength: Int, modifier: Modifier = Modifier) {
    // With 6 digits, maxOf gives 6 dots, all filled. An empty PIN still shows four outlined dots.
    PinDots(modifier, maxOf(4, valueLength), valueLength)
}
