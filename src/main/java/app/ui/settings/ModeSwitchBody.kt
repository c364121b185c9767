/*
 * Renders a top-aligned column holding the title text and, only when the mode is TO_PARENT, a red
 * warning heading followed by three bulleted small-print warnings.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import androidx.compose.ui.unit.dp

@Composable
internal fun ModeSwitchBody(titleRes: Int, mode: ProfileMode) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(stringResource(titleRes))
        // Switching to parent mode shows an extra warning block
        if (mode == ProfileMode.TO_PARENT) {
            Spacer(Modifier.height(12.dp))
            // The error colour and label style set this heading apart from the title, and the 12
            // dp spacer above keeps it from touching the title.
            Text(stringResource(R.string.mode_fctp_title), style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.error)
            Spacer(Modifier.height(4.dp))
            // The bullet is added in code, so the three string resources hold only the warning
            // text.
            Text("• " + stringResource(R.string.mode_fctp_warning_1), style = MaterialTheme.typography.bodySmall)
            Text("• " + stringResource(R.string.mode_fctp_warning_2), style = MaterialTheme.typography.bodySmall)
            Text("• " + stringResource(R.string.mode_fctp_warning_3), style = MaterialTheme.typography.bodySmall)
        }
    }
}
