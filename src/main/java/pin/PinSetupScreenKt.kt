/*
 * Compose screen for setting a PIN in stages driven by PinGateViewModel: the user enters a PIN,
 * repeats it to confirm, then sees a recovery code that must be acknowledged before finishing.
 * PinSetupScreen collects one state object from the view model's flow and picks a layout for the
 * current stage. Keypad and buttons send digit, delete, confirm, back, finish and cancel calls to
 * the view model, which then emits the next state. The recovery stage replaces the keypad
 * entirely. In the other stages the header sits beside the keypad and buttons in landscape and
 * above them in portrait.
 */
@file:JvmName("PinSetupScreenKt")

package pin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.theme2.Dimens
import app.theme2.Spacing
import app.ui.compose.BannerStatus
import app.ui.compose.CenteredColumn
import app.ui.compose.StatusBanner
import app.ui.isLandscape as isLandscapeScreen

/**
 * Recomposes on every emission of uiStateFlow. The view model comes from viewModel() unless a
 * caller passes one, so the same instance is reused across recompositions within its owner.
 */
@Composable
fun PinSetupScreen(
    onDone: () -> Unit,
    onCancel: () -> Unit,
    viewModel: PinGateViewModel = viewModel()
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    // The shake is keyed on errorTick, and the returned Animatable drives the horizontal offset of
    // the PIN dots in SetupHeader.
    val shakeOffset = rememberShake(uiState.errorTick)
    val context = LocalContext.current
    val isLandscape = isLandscapeScreen()

    // Keyed on done, so the effect restarts only when that flag changes. The explicit == true
    // check means false or null does nothing, and onDone runs once each time done turns true.
    LaunchedEffect(uiState.done) {
        if (uiState.done == true) {
            onDone()
        }
    }

    // Back leaves the screen from the first stage, otherwise returns to the previous stage
    BackHandler {
        // Reads the flow's current value when back is pressed rather than the collected uiState.
        // Every stage except ENTER, including RECOVERY, steps back through goBack instead of
        // leaving the screen.
        if (viewModel.uiStateFlow.value.stage == EmptyMarker.ENTER) {
            onCancel()
        } else {
            viewModel.goBack()
        }
    }

    // The width cap depends on orientation, so the keypad does not stretch across a wide screen.
    CenteredColumn(maxWidth = if (isLandscape) Dimens.maxWidthLandscape else Dimens.maxWidthPortrait) {
        // In the recovery stage no keypad is composed, so no digits can be entered while the code
        // is shown.
        if (uiState.stage == EmptyMarker.RECOVERY) {
            RecoveryHeader()
            RecoveryCode(uiState.recoveryCode, context)
            RecoveryFooter(uiState, viewModel, onCancel)
        } else if (isLandscape) {
            // Both columns take weight(1f), splitting the width evenly, with the header on the
            // left and the keypad and buttons on the right.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Spacing.large)
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    SetupHeader(uiState, shakeOffset)
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(Spacing.medium)
                ) {
                    // Keypad submit is allowed once the current stage's field has at least four
                    // digits. For example, "123" keeps it disabled and "1234" enables it.
                    NumericKeypad(
                        allowSubmit = (if (uiState.stage == EmptyMarker.ENTER) uiState.pin else uiState.confirmPin).length >= 4,
                        onDigit = viewModel::appendDigit,
                        onDelete = viewModel::deleteLastDigit,
                        onSubmit = viewModel::confirmPin
                    )
                    SetupButtons(
                        uiState,
                        {
                            // Same rule as the BackHandler, but this version uses the uiState
                            // captured at the last recomposition.
                            if (uiState.stage == EmptyMarker.ENTER) {
                                onCancel()
                            } else {
                                viewModel.goBack()
                            }
                        },
                        viewModel::confirmPin
                    )
                }
            }
        } else {
            // Portrait stacks header, keypad and buttons in one column, separated by a large
            // spacer.
            SetupHeader(uiState, shakeOffset)
            Spacer(modifier = Modifier.height(Spacing.large))
            NumericKeypad(
                allowSubmit = (if (uiState.stage == EmptyMarker.ENTER) uiState.pin else uiState.confirmPin).length >= 4,
                onDigit = viewModel::appendDigit,
                onDelete = viewModel::deleteLastDigit,
                onSubmit = viewModel::confirmPin
            )
            SetupButtons(
                uiState,
                {
                    if (uiState.stage == EmptyMarker.ENTER) {
                        onCancel()
                    } else {
                        viewModel.goBack()
                    }
                },
                viewModel::confirmPin
            )
        }
    }
}

/**
 * Shows the code as selectable text and offers a copy button as a second way to save it. The safe
 * cast means the click does nothing if the clipboard service is missing or of another type.
 */
@Composable
fun RecoveryCode(recoveryCode: String, context: Context) {
    Card(
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
        )
    ) {
        Column(
            modifier = Modifier
                .padding(Spacing.medium),
            verticalArrangement = Arrangement.spacedBy(Spacing.small)
        ) {
            SelectionContainer {
                Text(
                    text = recoveryCode,
                    style = MaterialTheme.typography.titleMedium
                )
            }
            // The clip label comes from a string resource, and the clip text is the raw recovery
            // code.
            Button(
                onClick = {
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                        ?.setPrimaryClip(
                            ClipData.newPlainText(
                                context.getString(R.string.salt_recovery_code_clipboard_label),
                                recoveryCode
                            )
                        )
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(stringResource(id = R.string.salt_recovery_code_copy))
            }
        }
    }
}

@Composable
fun RecoveryHeader() {
    Text(
        text = stringResource(id = R.string.salt_recovery_code_title),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge
    )
    Text(
        text = stringResource(id = R.string.salt_recovery_code_body),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium
    )
}

/**
 * The ack checkbox does not hold its own state. It reports changes to the view model and shows
 * recoveryAcknowledged from uiState, so the finish button is enabled only after the state
 * round-trips.
 */
@Composable
fun RecoveryFooter(uiState: PinSetupUiState, viewModel: PinGateViewModel, onCancel: () -> Unit) {
    StatusBanner(
        title = stringResource(id = R.string.salt_recovery_code_warning),
        status = BannerStatus.Warning
    )
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Checkbox(
            checked = uiState.recoveryAcknowledged,
            onCheckedChange = { viewModel.onRecoveryAcknowledged(it) }
        )
        Spacer(modifier = Modifier.width(Spacing.small))
        Text(stringResource(id = R.string.salt_recovery_code_ack))
    }
    Button(
        onClick = viewModel::finish,
        modifier = Modifier.fillMaxWidth(),
        enabled = uiState.recoveryAcknowledged
    ) { Icon(Icons.Filled.Check, contentDescription = null) }
    // Calls viewModel.cancel() first, so the view model handles the cancel before onCancel
    // navigates away.
    OutlinedButton(
        onClick = {
            viewModel.cancel()
            onCancel()
        },
        modifier = Modifier.fillMaxWidth()
    ) {
        // Buttons in this file are icon-only with null content descriptions, so their meaning
        // comes from the icon alone.
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

/**
 * Back always calls onBack. Next is enabled only when the field for the current stage holds at
 * least four digits.
 */
@Composable
fun SetupButtons(uiState: PinSetupUiState, onBack: () -> Unit, onNext: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.Top
    ) {
        val pinIsValid = uiState.pin.length >= 4
        val confirmPinIsValid = uiState.confirmPin.length >= 4
        // Any stage other than ENTER checks confirmPin. For example, in the confirm stage with pin
        // "1234" and confirmPin "12", Next stays disabled.
        val pinForNext = if (uiState.stage == EmptyMarker.ENTER) pinIsValid else confirmPinIsValid
        OutlinedButton(onBack, modifier = Modifier.weight(1f)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Button(
            onClick = onNext,
            modifier = Modifier.weight(1f),
            enabled = pinForNext
        ) {
            // A forward arrow means moving on to confirmation, and a check means submitting the
            // confirmed PIN.
            Icon(
                if (uiState.stage == EmptyMarker.ENTER) Icons.AutoMirrored.Filled.ArrowForward else Icons.Filled.Check,
                contentDescription = null
            )
        }
    }
}

/**
 * The title switches between set and confirm text by stage, while the subtitle stays the same in
 * both.
 */
@Composable
fun SetupHeader(uiState: PinSetupUiState, shakeOffset: Animatable<Float, *>) {
    Text(
        text = stringResource(
            id = if (uiState.stage == EmptyMarker.ENTER) R.string.salt_pin_set_title else R.string.salt_pin_confirm_title
        ),
        style = MaterialTheme.typography.titleLarge,
        textAlign = TextAlign.Center
    )
    Text(
        text = stringResource(id = R.string.salt_pin_setup_subtitle),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(Spacing.extraSmall))
    // Only the length of the active field is passed, so the dots show how many digits were typed
    // and never the digits themselves.
    pinDots(
        valueLength = if (uiState.stage == EmptyMarker.ENTER) uiState.pin.length else uiState.confirmPin.length,
        modifier = Modifier.graphicsLayer { translationX = shakeOffset.value }
    )
    Spacer(modifier = Modifier.height(Spacing.small))
    // The mismatch message shows only while the state's mismatch flag is set. The shake is driven
    // separately by errorTick.
    if (uiState.mismatch) {
        Text(
            text = stringResource(id = R.string.salt_pin_mismatch),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
