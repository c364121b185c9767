/*
 * Draws the admin login inputs, a phone field and a masked password field, from an
 * AdminFeedbackUiState. Edits are not stored here: each keystroke goes to the supplied callbacks,
 * and the shown values come back only through uiState, so the caller must feed updated state back
 * in. Both fields are disabled while loginBusy is true.
 */
package app.feedback

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection

internal class AdminLoginFields(
    private val uiState: AdminFeedbackUiState,
    private val onUsernameChange: (String) -> Unit,
    private val onPasswordChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The phone field reports through onUsernameChange, so the phone number serves as the
        // login username.
        OutlinedTextField(
            value = uiState.phone,
            onValueChange = onUsernameChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !uiState.loginBusy,
            textStyle = LocalTextStyle.current.copy(
                textAlign = TextAlign.Left,
                textDirection = TextDirection.Ltr,
            ),
            label = AdminLoginSlots.phoneLabel,
            placeholder = AdminLoginSlots.phonePlaceholder,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            singleLine = true,
        )
        OutlinedTextField(
            value = uiState.password,
            onValueChange = onPasswordChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !uiState.loginBusy,
            label = AdminLoginSlots.passwordLabel,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )
    }
}
