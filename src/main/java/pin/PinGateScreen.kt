/*
 * Draws the parent PIN gate in two modes taken from the view model's state: PIN entry with a
 * keypad, and recovery with a code and a new PIN entered twice. The screen only forwards input to
 * the view model and renders what it returns. It adds a local clock for the lockout countdown, a
 * shake keyed to the error tick, and haptic feedback with vibration on each digit. onUnlocked runs
 * once the state reports unlocked.
 */
package pin

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.R

/**
 * Asks for the parent PIN. A correct PIN, or a recovery code with a new PIN, calls onUnlocked;
 * back from PIN entry calls onBack, and back from recovery returns to PIN entry.
 */
@Composable
fun PinGateScreen(
    onUnlocked: () -> Unit,
    onBack: () -> Unit,
    viewModel: PinGateViewModel2 = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    // Keyed on errorTick, so each new error tick drives a new horizontal offset for the PIN dots.
    val shake = rememberShake(uiState.errorTick)
    // The lockout countdown is measured against this clock, so it only changes when the clock
    // value changes.
    val clock = remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Keyed on Unit, so the clock ticker starts once when the screen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(Unit) { ClockTickCoroutine(clock).invoke(this) }

    // This also fires on the first composition if the state already reports unlocked.
    LaunchedEffect(uiState.unlocked) {
        if (uiState.unlocked) onUnlocked()
    }
    BackHandler {
        // This reads the view model's current value, not the captured uiState, so the decision
        // uses the mode at the moment back is pressed.
        if (viewModel.uiState.value.mode == PinMode.PIN) onBack() else viewModel.cancel()
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (uiState.mode == PinMode.PIN) {
            // For example, lockedUntil 10_500 and a clock of 8_000 leave 2_500 ms. Zero or a
            // negative value means no lockout.
            val lockedMs = uiState.lockedUntil - clock.longValue
            Text(stringResource(R.string.pin_gate_title), style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
            pinDots(uiState.pin.length, Modifier.graphicsLayer { translationX = shake.value })
            when {
                // Adding 999 before dividing rounds up, so 2_500 ms shows 3 seconds and 1 ms shows
                // 1, never 0 while locked. The lockout text takes priority over the wrong-PIN
                // text.
                lockedMs > 0 -> Text(
                    stringResource(R.string.pin_gate_locked, (lockedMs + 999) / 1000),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                )
                // When attemptsLeft is null, only the wrong-PIN message shows.
                uiState.error -> Text(
                    stringResource(R.string.error_pin_incorrect) +
                        (uiState.attemptsLeft?.let { " " + stringResource(R.string.pin_gate_attempts_left, it) } ?: ""),
                    color = MaterialTheme.colorScheme.error,
                    textAlign = TextAlign.Center,
                )
            }
            // Each digit triggers both a haptic tick and a 20 ms vibration before it is appended.
            // While locked, the whole keypad is disabled.
            numericKeypad(
                onDigit = { digit ->
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    vibrate(context)
                    viewModel.appendKey(digit)
                },
                onBackspace = viewModel::deleteKey,
                enabled = lockedMs <= 0,
            )
            // Submit needs at least 4 digits and no active lockout.
            Button(
                onClick = viewModel::submit,
                enabled = lockedMs <= 0 && uiState.pin.length >= 4,
                modifier = Modifier.widthIn(max = 360.dp).fillMaxWidth(),
            ) { Text(stringResource(R.string.remote_unlock)) }
            TextButton(onClick = viewModel::startRecovery) { Text(stringResource(R.string.pin_gate_forgot)) }
        } else {
            Text(stringResource(R.string.pin_gate_recovery_title), style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
            // Each of the three recovery fields passes its own number (1, 2 or 3) with the view
            // model to PinGateFunctionAdapter.
            OutlinedTextField(
                value = uiState.recoveryInput,
                onValueChange = PinGateFunctionAdapter(viewModel, 1),
                label = { Text(stringResource(R.string.salt_recovery_code_clipboard_label)) },
                isError = uiState.recoveryError,
                singleLine = true,
                modifier = Modifier.widthIn(max = 360.dp).fillMaxWidth(),
            )
            OutlinedTextField(
                value = uiState.newPin,
                onValueChange = PinGateFunctionAdapter(viewModel, 2),
                label = { Text(stringResource(R.string.register_setup_pin_new_hint)) },
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                modifier = Modifier.widthIn(max = 360.dp).fillMaxWidth(),
            )
            // Only the confirmation field turns red on resetError.
            OutlinedTextField(
                value = uiState.newPinConfirm,
                onValueChange = PinGateFunctionAdapter(viewModel, 3),
                label = { Text(stringResource(R.string.register_setup_pin_confirm_hint)) },
                isError = uiState.resetError,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                singleLine = true,
                modifier = Modifier.widthIn(max = 360.dp).fillMaxWidth(),
            )
            if (uiState.recoveryError) {
                Text(stringResource(R.string.pin_gate_recovery_wrong), color = MaterialTheme.colorScheme.error)
            }
            if (uiState.resetError) {
                Text(stringResource(R.string.error_pin_mismatch), color = MaterialTheme.colorScheme.error)
            }
            // The reset button has no enabled condition, so checking the fields happens in the
            // view model's submitRecovery.
            Button(onClick = viewModel::submitRecovery, modifier = Modifier.widthIn(max = 360.dp).fillMaxWidth()) {
                Text(stringResource(R.string.pin_gate_reset))
            }
            // This calls the same cancel as the back handler, so both return to PIN entry.
            TextButton(onClick = viewModel::cancel) { Text(stringResource(R.string.back)) }
        }
    }
}

/** A short tick on each key press; does nothing on a device without a vibrator. */
fun vibrate(context: Context) {
    // From API 31 (S) the vibrator comes from VibratorManager. Older releases use the deprecated
    // Vibrator service.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        context.getSystemService(VibratorManager::class.java)?.defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Vibrator::class.java)
    }
    // A missing service or a device without a vibrator skips the tick silently.
    if (vibrator == null || !vibrator.hasVibrator()) return
    // The one-shot pulse is 20 ms at the device's default strength.
    vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE))
}
