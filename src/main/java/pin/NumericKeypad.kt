/*
 * Builds the PIN keypad as a four-row grid of digit keys, a blank cell and a delete key. The
 * public entry points pass down to the private layout, which turns each press into a haptic tick
 * followed by the caller's callback. The setup variant also watches key events on the grid so that
 * a hardware Enter key can submit.
 */
@file:JvmName("PinPadKt")

package pin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Backspace
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.Spacing

@Composable
private fun NumericKeypad(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onDigit: (String) -> Unit,
    onBackspace: () -> Unit,
    keypadButtonSize: Dp,
    haptic: HapticFeedback,
    context: Context
) {
    // Plays the tick first and then runs the press action; both digit and delete keys go through
    // it.
    fun onHaptic(fn: () -> Unit) {
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        fn()
    }

    // The width is capped at 360 dp and fills up to that cap, so the keys keep a bounded size on
    // wide screens.
    Column(
        modifier = modifier.widthIn(max = 360.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty string marks the blank cell left of zero and "back" marks delete. Every other
        // entry is a single digit, which the public wrapper relies on when it takes the first
        // character.
        val rows = listOf(listOf("1", "2", "3"), listOf("4", "5", "6"), listOf("7", "8", "9"), listOf("", "0", "back"))
        rows.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
                verticalAlignment = Alignment.Top
            ) {
                row.forEach { label ->
                    when {
                        // A spacer with the same weight and height keeps 0 under 8 and delete
                        // under 9.
                        label.isEmpty() -> Spacer(modifier = Modifier.weight(1f).height(keypadButtonSize))
                        label == "back" -> {
                            val backContent: @Composable () -> Unit = {
                                Icon(imageVector = Icons.AutoMirrored.Filled.Backspace, contentDescription = "Delete")
                            }
                            IconButton(
                                onClick = { onHaptic { onBackspace() } },
                                enabled = enabled,
                                modifier = Modifier.weight(1f).height(keypadButtonSize),
                                content = backContent
                            )
                        }
                        else -> {
                            // A weight of 1f splits each row into three equal columns, and
                            // KeypadButton applies the height.
                            KeypadButton(label, enabled, Modifier.weight(1f), keypadButtonSize) { onHaptic { onDigit(label) } }
                        }
                    }
                }
            }
        }
    }
}

/** The PIN keypad: digits 0-9 and a delete key, each press reported with its character. */
@Composable
fun numericKeypad(
    onDigit: (Char) -> Unit,
    onBackspace: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Fixes the key height at 64 dp and reads haptics from the composition locals. Each label
    // becomes a Char through its first character, so pressing "7" calls onDigit('7').
    NumericKeypad(
        modifier = modifier,
        enabled = enabled,
        onDigit = { label -> onDigit(label[0]) },
        onBackspace = onBackspace,
        keypadButtonSize = 64.dp,
        haptic = LocalHapticFeedback.current,
        context = LocalContext.current,
    )
}

/** The keypad of PIN setup; the Enter key submits once allowSubmit holds. */
@Composable
fun NumericKeypad(allowSubmit: Boolean, onDigit: (Char) -> Unit, onDelete: () -> Unit, onSubmit: () -> Unit) {
    numericKeypad(
        onDigit = onDigit,
        onBackspace = onDelete,
        modifier = Modifier.onPreviewKeyEvent { event ->
            if (event.key == Key.Enter && allowSubmit) {
                // While allowSubmit holds, both the down and up events of Enter are consumed, but
                // only the down event submits, so one press calls onSubmit once.
                if (event.type == KeyEventType.KeyDown) onSubmit()
                true
            } else {
                // Any other key, or Enter when submitting is not allowed, is left for other
                // handlers.
                false
            }
        },
    )
}
