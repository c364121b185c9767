/*
 * Lays out the security section's two full-width buttons in a lazy list item, one under the other.
 * The first only sets the caller's dialog flag, so showing the PIN dialog is up to the caller. The
 * second starts a deferred OTP request.
 */
package app.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dispatch.DeferredAction
import app.theme2.Spacing

@Composable
private fun LazyItemScope.SecuritySettingsButtons(
    viewModel: SecuritySettingsViewModel,
    context: Context,
    showPinDialog: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        // Setting the flag to true is the button's only action, and the caller decides whether the
        // PIN dialog appears.
        Button(
            onClick = { showPinDialog.value = true },
            modifier = Modifier.fillMaxWidth(),
            content = SecuritySettingsLambdas.securityActionLambda
        )
        // A DeferredAction is built with the view model, the context and the tag
        // profile_inquiry_otp. Its block calls requestOtpAfterPin with the same tag, so both must
        // be changed together.
        OutlinedButton(
            onClick = {
                DeferredAction(viewModel, context, "profile_inquiry_otp") {
                    viewModel.requestOtpAfterPin("profile_inquiry_otp")
                }
            },
            modifier = Modifier.fillMaxWidth(),
            content = SecuritySettingsLambdas.securityNoteLambda
        )
    }
}
