/*
 * Renders the PIN setup screen from the state it observes, choosing by stage between digit entry
 * and the recovery-code display. Entry and confirmation share one layout: header, keypad and
 * action buttons. The recovery stage shows a header, the code and a footer. Each stage has a
 * two-column side-by-side form when isWide is set and a stacked form otherwise. Keypad and button
 * input goes back to the view model, and the screen learns the outcome only through the next
 * uiState value.
 */
package pin

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.Spacing

class PinSetupContent(
    val viewModel: PinGateViewModel,
    val onDone: () -> Unit,
    val isWide: Boolean,
    val shakeAnimation: Animatable<Float, AnimationVector1D>,
    val context: Context,
    val uiState: State<PinSetupUiState>,
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        // Reading uiState.value during composition subscribes this composable to the state, so a
        // stage change recomposes it and switches the branch.
        when (uiState.value.stage) {
            PinStage.ENTER, PinStage.CONFIRM -> {
                // Remembered with viewModel and onDone as keys, so the same lambda is reused
                // across recompositions and rebuilt only when either changes, which keeps it from
                // calling an outdated onDone. Cancel tells the view model to dismiss the
                // disclosure first, then hands control back through onDone.
                val onCancel =
                    remember(viewModel, onDone) {
                        {
                            viewModel.dismissDisclosure()
                            onDone()
                        }
                    }
                if (isWide) {
                    // Wide layouts put the header beside the keypad.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.extraLarge),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Both columns take weight 1f, so each gets half of the row's width left
                        // after the extraLarge gap.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(Spacing.small),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            SetupHeader(uiState.value, shakeAnimation)
                        }
                        Column(
                            modifier = Modifier.weight(1f),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Digit and backspace presses go straight to the view model; the
                            // header and buttons reflect them only after uiState changes.
                            numericKeypad(viewModel::onDigit, viewModel::onBackspace)
                            Spacer(Modifier.height(Spacing.medium))
                            SetupButtons(uiState.value, onCancel, viewModel::onNext)
                        }
                    }
                } else {
                    // In the stacked form, items go directly into the caller's column and the
                    // spacers set the vertical gaps.
                    SetupHeader(uiState.value, shakeAnimation)
                    Spacer(Modifier.height(Spacing.extraLarge))
                    numericKeypad(viewModel::onDigit, viewModel::onBackspace)
                    Spacer(Modifier.height(Spacing.large))
                    SetupButtons(uiState.value, onCancel, viewModel::onNext)
                }
            }

            // The recovery stage has no keypad and no shake animation; context is passed through
            // to the code display.
            PinStage.RECOVERY -> {
                if (isWide) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.extraLarge),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(Spacing.small),
                        ) {
                            RecoveryHeader()
                            RecoveryCode(uiState.value.recoveryCode, context)
                        }
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                        ) {
                            // The footer receives the view model and onDone itself rather than the
                            // remembered cancel lambda, so RecoveryFooter decides what happens on
                            // completion.
                            RecoveryFooter(uiState.value, viewModel, onDone)
                        }
                    }
                } else {
                    RecoveryHeader()
                    Spacer(Modifier.height(Spacing.large))
                    RecoveryCode(uiState.value.recoveryCode, context)
                    Spacer(Modifier.height(Spacing.large))
                    RecoveryFooter(uiState.value, viewModel, onDone)
                }
            }
        }
    }
}
