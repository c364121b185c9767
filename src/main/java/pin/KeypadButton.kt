/*
 * Draws one keypad key as a clickable Material surface of the given height, with its label centred
 * in the headline text style.
 */
package pin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun KeypadButton(label: String, enabled: Boolean, modifier: Modifier, size: Dp, onClick: () -> Unit) {
    // Only the height is set here; the width comes from the caller's modifier, such as the row
    // weight that the keypad passes in.
    Surface(onClick = onClick, modifier = modifier.height(size), enabled = enabled) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = label, style = MaterialTheme.typography.headlineMedium)
        }
    }
}
