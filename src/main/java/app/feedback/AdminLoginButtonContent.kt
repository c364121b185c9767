/*
 * Draws the inner content of the admin login button from an AdminFeedbackUiState: a small spinner
 * while login is busy, otherwise the localized login label. Because invoke extends RowScope, it
 * must be called inside a Row-scoped lambda such as a Button's content.
 */
package app.feedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dramenia.hooshyarak.R

internal class AdminLoginButtonContent(
    private val uiState: AdminFeedbackUiState,
) {
    @Composable
    operator fun RowScope.invoke() {
        if (uiState.loginBusy) {
            // The onPrimary colour suits content drawn on a primary-coloured surface, as a filled
            // button's is.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MaterialTheme.colorScheme.onPrimary,
                strokeWidth = 2.dp,
            )
        } else {
            Text(stringResource(R.string.admin_login_button))
        }
    }
}
