/*
 * Renders the body of the add-child dialog from a FamilyHomeUiState snapshot and sends every edit
 * back to ParentViewModel. Once pairingDone is set, it shows only the success content. Until then
 * it shows a message, a name field, a numeric pairing-code field and, when pairing failed, a
 * server error with a link for changing the server URL. The fields show state values only, so
 * typed text appears only after the view model updates that state.
 */
package ui.parent.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.parent.serverErrorWithChangeLink
import app.theme2.Spacing

internal class AddChildDialogContent(
    private val state: FamilyHomeUiState,
    private val viewModel: ParentViewModel,
) {
    /**
     * The invoke operator lets callers use an instance like a composable function, e.g.
     * AddChildDialogContent(state, viewModel)().
     */
    @Composable
    operator fun invoke() {
        if (state.pairingDone) {
            // The success view shows whatever name is still held in state.newChildName when
            // pairingDone becomes true.
            PairingSuccessContent(childName = state.newChildName)
        } else {
            Column(
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(Spacing.small),
            ) {
                Text(
                    text = stringResource(AppStrings.remote_add_child_dialog_message_v2),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // This is a controlled field: a keystroke goes to onNewChildNameChange, and the
                // new text appears only after the state is updated and the dialog recomposes.
                OutlinedTextField(
                    value = state.newChildName,
                    onValueChange = viewModel::onNewChildNameChange,
                    label = ui.parent.remote.lambdaChildField,
                    modifier = Modifier
                        .fillMaxWidth(),
                    singleLine = true,
                )
                OutlinedTextField(
                    value = state.pairingCode,
                    onValueChange = viewModel::onPairingCodeChange,
                    label = ui.parent.remote.lambdaChildHint,
                    modifier = Modifier
                        .fillMaxWidth(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true,
                )
                // The error row appears only for a non-null pairingError and passes the current
                // serverUrl, so the user can fix the server from inside the dialog.
                state.pairingError?.let { err ->
                    serverErrorWithChangeLink(
                        message = err,
                        serverUrl = state.serverUrl,
                        onServerUrlChange = viewModel::onServerUrlChange,
                    )
                }
            }
        }
    }
}
