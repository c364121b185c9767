/*
 * Renders a stateless two-step sign-in form: every value comes in as a parameter and every edit or
 * press goes out through a callback, so the caller holds the state and decides when otpSent flips.
 * Before a code is sent, the column shows the phone field, the server address field and a send
 * button. Afterwards it swaps these for the code field, the verify button, the resend countdown or
 * resend button, and a way back to the phone. The error line and the footer show in both steps.
 */
package ui.parent.remote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dramenia.hooshyarak.R

/**
 * Sign-in by a code sent to the phone: the phone number, then (once the code is sent) the code,
 * the resend countdown and a way back to the number; the server address stays editable until a
 * code is sent. Used by the parent sign-in and the account screen.
 */
@Composable
fun OtpAuthForm(
    title: String,
    subtitle: String,
    phone: String,
    otpCode: String,
    otpSent: Boolean,
    busy: Boolean,
    resendSeconds: Int,
    error: String?,
    serverUrl: String,
    onPhoneChange: (String) -> Unit,
    onOtpCodeChange: (String) -> Unit,
    onRequestOtp: () -> Unit,
    onVerifyOtp: () -> Unit,
    onEditPhone: () -> Unit,
    onServerUrlChange: (String) -> Unit,
    modifier: Modifier? = null,
    footer: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = (modifier ?: Modifier).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = title, style = MaterialTheme.typography.headlineSmall)
        Text(text = subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // The phone field shows in both steps, and otpSent and busy are passed on to it.
        PhoneField(value = phone, onValueChange = onPhoneChange, otpSent = otpSent, busy = busy)
        if (!otpSent) {
            OutlinedTextField(
                value = serverUrl,
                onValueChange = onServerUrlChange,
                label = { Text(stringResource(R.string.settings_server_address_label)) },
                placeholder = { Text(stringResource(R.string.settings_server_address_hint)) },
                singleLine = true,
                enabled = !busy,
                modifier = Modifier.fillMaxWidth(),
            )
            // Disabled while busy or while the phone is blank, so an empty or whitespace-only
            // number cannot be sent.
            Button(onClick = onRequestOtp, enabled = !busy && phone.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.account_send_code))
            }
        } else {
            OtpField(value = otpCode, onValueChange = onOtpCodeChange)
            Button(onClick = onVerifyOtp, enabled = !busy && otpCode.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.sign_in))
            }
            // The code can be asked for again once the countdown has run out.
            if (resendSeconds > 0) {
                Text(stringResource(R.string.account_resend_in, resendSeconds), style = MaterialTheme.typography.bodySmall)
            } else {
                // Resend reuses onRequestOtp; once resendSeconds is 0 or below, this button takes
                // the countdown's place.
                TextButton(onClick = onRequestOtp, enabled = !busy) { Text(stringResource(R.string.account_send_code)) }
            }
            TextButton(onClick = onEditPhone, enabled = !busy) { Text(stringResource(R.string.account_change_phone)) }
        }
        if (error != null) {
            Text(text = error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        footer?.invoke()
    }
}
