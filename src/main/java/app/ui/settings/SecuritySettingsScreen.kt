/*
 * Builds the parent security settings screen: a scaffold holding the security content, with a
 * change-PIN dialog and a reset confirmation drawn over it while their flags are set. The screen
 * keeps two remembered boolean flags and passes the state objects themselves to
 * SecuritySettingsContent, so the content can raise them. A PIN change goes from three masked
 * PinField inputs through ChangePinDialog to the view model's submitChangePin. The view model's ui
 * state then supplies the error or completion that the dialog shows or acts on, and
 * profileEditErrorLabel maps each ProfileEditError to its message.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.R
import app.theme2.Spacing
import app.ui.compose.AppScaffold
import app.ui.compose.ConfirmDialog

@Composable
@JvmName("securitySettingsScreen")
fun SecuritySettingsScreen(
    onBack: () -> Unit,
    viewModel: ParentSettingsViewModel = viewModel(),
) {
    // Each new ui state emission recomposes the screen, which is how changePinError and
    // changePinDone reach the open dialog.
    val state by viewModel.uiStateFlow.collectAsState()
    // The context is read here, during composition, because the onConfirm lambda is not composable
    // and cannot read LocalContext itself.
    val context = LocalContext.current
    // Plain remember keeps these flags across recompositions but not across a configuration
    // change, so an open dialog closes on rotation.
    val changePinRequested = remember { mutableStateOf(false) }
    val showResetConfirmDialog = remember { mutableStateOf(false) }

    AppScaffold(
        title = stringResource(R.string.settings_security_title),
        onBack = onBack,
    ) {
        // The parameter names differ from the local ones: changePinRequested goes in as
        // showChangePasswordDialog and showResetConfirmDialog as showOverrideDurationDialog.
        SecuritySettingsContent(
            viewModel = viewModel,
            context = context,
            showChangePasswordDialog = changePinRequested,
            showOverrideDurationDialog = showResetConfirmDialog,
        )
    }
    if (changePinRequested.value) {
        // onDismiss calls clearMessages before hiding the dialog; if done were still true when the
        // dialog reopened, its LaunchedEffect would close it again at once.
        ChangePinDialog(
            error = state.changePinError,
            done = state.changePinDone,
            onSubmit = viewModel::submitChangePin,
            onDismiss = { viewModel.clearMessages(); changePinRequested.value = false },
        )
    }
    if (showResetConfirmDialog.value) {
        // Confirming first runs resetAppToSetup with the captured context and only then hides the
        // dialog; dismissing hides it without touching the view model.
        ConfirmDialog(
            title = stringResource(R.string.settings_reset_confirm_title),
            message = stringResource(R.string.settings_reset_confirm_body),
            confirmText = stringResource(R.string.settings_reset_wipe),
            onConfirm = {
                viewModel.resetAppToSetup(context)
                showResetConfirmDialog.value = false
            },
            onDismiss = { showResetConfirmDialog.value = false },
            destructive = true,
        )
    }
}

@Composable
fun ChangePinDialog(
    error: ProfileEditError?,
    done: Boolean,
    onSubmit: (String, String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    // These values live only while the dialog is in composition, so every opening starts with
    // three empty fields.
    val current = remember { mutableStateOf("") }
    val newPin = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    // Focus is cleared first so the keyboard drops before the submit; the Save button and the
    // confirm field's Done key both use this same lambda.
    val submitCurrent: () -> Unit = {
        focusManager.clearFocus()
        onSubmit(current.value, newPin.value, confirm.value)
    }

    // Close the dialog once the PIN change has gone through.
    LaunchedEffect(done) {
        // The effect restarts whenever done changes, and it closes the dialog only on the change
        // to true.
        if (done) onDismiss()
    }

    // Tapping outside or pressing back calls the same onDismiss as Cancel, so messages are cleared
    // on every way out.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.settings_change_pin)) },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            ) {
                // Next moves focus down to the following field, so the three fields fill in order
                // from the keyboard.
                PinField(
                    value = current.value,
                    onValueChange = { current.value = it },
                    label = stringResource(R.string.register_setup_pin_current_hint),
                    imeAction = ImeAction.Next,
                    onAction = { focusManager.moveFocus(FocusDirection.Down) },
                )
                PinField(
                    value = newPin.value,
                    onValueChange = { newPin.value = it },
                    label = stringResource(R.string.register_setup_pin_new_hint),
                    imeAction = ImeAction.Next,
                    onAction = { focusManager.moveFocus(FocusDirection.Down) },
                )
                // Done on the last field submits directly, without a separate tap on Save.
                PinField(
                    value = confirm.value,
                    onValueChange = { confirm.value = it },
                    label = stringResource(R.string.register_setup_pin_confirm_hint),
                    imeAction = ImeAction.Done,
                    onAction = submitCurrent,
                )
                // The error line appears only while the view model reports a refusal and
                // disappears when clearMessages resets it.
                if (error != null) {
                    Text(
                        text = profileEditErrorLabel(error),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        },
        confirmButton = {
            androidx.compose.material3.TextButton(
                onClick = submitCurrent,
                enabled = current.value.length >= 4 && newPin.value.length >= 4,
            ) { Text(stringResource(R.string.action_save)) }
        },
        dismissButton = {
            androidx.compose.material3.TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.action_cancel))
            }
        },
    )
}

/**
 * Shows a single-line masked numeric field; both onNext and onDone call onAction, so one callback
 * serves whichever imeAction the caller picks.
 */
@Composable
fun PinField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    imeAction: ImeAction,
    onAction: () -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = imeAction,
        ),
        keyboardActions = KeyboardActions(
            onNext = { onAction() },
            onDone = { onAction() },
        ),
    )
}

/** The message for a refused PIN change. */
@Composable
internal fun profileEditErrorLabel(error: ProfileEditError): String = stringResource(
    when (error) {
        ProfileEditError.WRONG_CURRENT -> R.string.error_pin_incorrect
        ProfileEditError.MISMATCH -> R.string.error_pin_mismatch
        // Any PIN the view model rejects as INVALID gets the too-short message.
        ProfileEditError.INVALID -> R.string.error_pin_too_short
    }
)

/** The security route as the parent's nav host calls it; a null [viewModel] takes the route's own. */
@Composable
@JvmName("securitySettingsScreen")
fun SecuritySettingsRoute(onBack: () -> Unit, viewModel: ParentSettingsViewModel?) =
    SecuritySettingsScreen(onBack, viewModel ?: viewModel())
