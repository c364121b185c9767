/*
 * Lays out the pairing screen in one of two arrangements, chosen by the wide flag given at
 * construction. Both show the same header, status, actions and visual, all fed the current value
 * of the shared UI state. Connect and link edits go to the view model; cancel and done go to the
 * caller's callbacks. Reading uiState.value during composition makes the content recompose
 * whenever that state changes.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme2.Spacing

/**
 * Holds the layout choice, view model, callbacks and state, so that invoking it from a column's
 * content draws the screen.
 */
class PairingContent(
    private val wide: Boolean,
    private val viewModel: PairingViewModel,
    private val onBack: () -> Unit,
    private val onSubmit: () -> Unit,
    private val uiState: State<PairingUiState>
) {
    // Content of the centered column; the wide layout puts controls and visual side by side.
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        
            if (wide) {
                // Both inner columns are weighted 1f, so they split the row's width equally after
                // the extra-large gap between them.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.extraLarge),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(Spacing.small),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        PairingHeader()
                        PairingStatus(uiState.value)
                        PairingActions(
                            uiState = uiState.value,
                            onConnect = viewModel::start,
                            onChangeLink = viewModel::onServerUrlChange,
                            onCancel = onBack,
                            onDone = onSubmit,
                        )
                    }
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The visual is 150 dp here, against 200 dp in the stacked layout, where
                        // it has the full width.
                        PairingVisual(uiState.value, size = 150.dp)
                    }
                }
            } else {
                // With no wrapping container, these children go straight into the caller's column:
                // header, visual, status, then actions, with spacers between them.
                PairingHeader()
                Spacer(Modifier.height(Spacing.large))
                PairingVisual(uiState.value, size = 200.dp)
                Spacer(Modifier.height(Spacing.large))
                PairingStatus(uiState.value)
                Spacer(Modifier.height(Spacing.extraLarge))
                PairingActions(
                    uiState = uiState.value,
                    onConnect = viewModel::start,
                    onChangeLink = viewModel::onServerUrlChange,
                    onCancel = onBack,
                    onDone = onSubmit,
                )
            }
        
    }
}
