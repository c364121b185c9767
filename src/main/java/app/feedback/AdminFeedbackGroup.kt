/*
 * Renders the admin sign-in form as a padded column: login fields from AdminLoginFields, an error
 * banner when one is set, and a full-width submit button labelled by AdminLoginButtonContent.
 * Every value is read from the AdminFeedbackUiState passed in, and every user action leaves
 * through the constructor callbacks, so the class keeps no state of its own.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.runtime.CompositionLocalProvider
import app.theme2.Spacing
import app.ui.compose.BannerStatus
import app.ui.compose.StatusBanner
import com.dramenia.hooshyarak.R

/**
 * The callbacks are passed on unchanged: onFieldChange feeds the username field and onTypeSelect
 * the password field.
 */
class AdminFeedbackGroup(
    private val state: AdminFeedbackUiState,
    private val onSubmit: () -> Unit,
    private val onFieldChange: (String) -> Unit,
    private val onTypeSelect: (String) -> Unit
) {

    /**
     * invoke extends ColumnScope, so callers run it inside a Column with with(group) { invoke() }.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(Spacing.large),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {
            val adminFields = AdminLoginFields(
                uiState = state,
                onUsernameChange = onFieldChange,
                onPasswordChange = onTypeSelect
            )
            // Only the login fields are forced to left-to-right layout, even under a right-to-left
            // locale; the rest of the column keeps the surrounding direction.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr
            ) {
                adminFields()
            }
            val loginError = state.loginError

            loginError?.let {
                StatusBanner(
                    title = stringResource(R.string.chat_error),
                    message = it.asText(),
                    status = BannerStatus.Error
                )
            }
            // isBlank treats whitespace as empty, so a password of "  " keeps the button disabled,
            // and so does a busy state.
            val isSubmitEnabled = !state.loginBusy &&
                !state.phone.isBlank() &&
                !state.password.isBlank()

            Button(
                onClick = onSubmit,
                modifier = Modifier.fillMaxWidth(),
                enabled = isSubmitEnabled,
                content = { with(AdminLoginButtonContent(state)) { invoke() } }
            )
        }
    }
}
