/*
 * Draws the change-PIN form as a scrollable column of three PIN fields for the current, new and
 * confirmation PIN. Each field reads and writes a MutableState owned by the caller, so the entered
 * values stay with the caller. The first two fields' keyboard action moves focus down to the next
 * field, and the last one calls onSubmit. Below the fields, at most one error line is shown,
 * chosen from errorType.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.R
import app.theme2.Spacing

@Composable
private fun ChangePinForm(
    currentPin: MutableState<String>,
    newPin: MutableState<String>,
    confirmPin: MutableState<String>,
    errorType: ProfileEditError?,
    onSubmit: () -> Unit,
    focusManager: FocusManager
) {
    // Vertical scrolling keeps every field and the error line reachable when they don't fit in the
    // available height.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(Spacing.small)
    ) {
        // Next moves focus down to the new-PIN field, then from there to the confirmation field.
        PinTextField(
            value = currentPin.value,
            onValueChange = { currentPin.value = it },
            label = stringResource(R.string.settings_current_pin),
            imeAction = ImeAction.Next,
            onImeGo = { focusManager.moveFocus(FocusDirection.Down) }
        )
        PinTextField(
            value = newPin.value,
            onValueChange = { newPin.value = it },
            label = stringResource(R.string.settings_new_pin),
            imeAction = ImeAction.Next,
            onImeGo = { focusManager.moveFocus(FocusDirection.Down) }
        )
        // The last field uses Done, and its action key submits the form directly, the same as
        // calling onSubmit.
        PinTextField(
            value = confirmPin.value,
            onValueChange = { confirmPin.value = it },
            label = stringResource(R.string.settings_confirm_pin),
            imeAction = ImeAction.Done,
            onImeGo = { onSubmit() }
        )
        // Each error value maps to one message in the theme's error colour, while null adds no
        // line, so the column holds only the three fields.
        when (errorType) {
            ProfileEditError.WRONG_CURRENT -> Text(
                stringResource(R.string.error_pin_incorrect),
                color = MaterialTheme.colorScheme.error
            )
            ProfileEditError.MISMATCH -> Text(
                stringResource(R.string.error_pin_mismatch),
                color = MaterialTheme.colorScheme.error
            )
            // INVALID is shown with the too-short message text.
            ProfileEditError.INVALID -> Text(
                stringResource(R.string.error_pin_too_short),
                color = MaterialTheme.colorScheme.error
            )
            null -> Unit
        }
    }
}

/** The form's PIN field: [onImeGo] runs on the keyboard's action key. */
@Composable
private fun PinTextField(value: String, onValueChange: (String) -> Unit, label: String, imeAction: ImeAction, onImeGo: () -> Unit) =
    PinField(value, onValueChange, label, imeAction, onImeGo)
