package app.feedback

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dramenia.hooshyarak.R

/** The label and placeholder slots of the admin sign-in's fields (AdminLoginFields) and of the reply field (AdminTicketSettingsContent), built once. */
internal object AdminLoginSlots {
    val phoneLabel: @Composable () -> Unit = { Text(stringResource(R.string.settings_phone_number)) }
    val phonePlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.admin_login_phone_placeholder)) }
    val replyPlaceholder: @Composable () -> Unit = { Text(stringResource(R.string.admin_feedback_reply_placeholder)) }
    val passwordLabel: @Composable () -> Unit = { Text(stringResource(R.string.admin_gate_password_label)) }
}
