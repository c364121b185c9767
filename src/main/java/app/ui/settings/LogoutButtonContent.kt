/*
 * Fills a row with the log-out icon and label, both tinted with the theme's error color.
 */
package app.ui.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

@Composable
fun RowScope.LogoutButtonContent() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ExitToApp,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.error
    )
    Text(stringResource(R.string.log_out), color = MaterialTheme.colorScheme.error)
}
