/*
 * Builds the account screen's lazy list from the AccountUiState it is given, where signedIn
 * chooses between the signed-in items and a single sign-in card. The signed-in buttons only set
 * the MutableState flags they are handed, so whoever owns those flags decides what a tap leads to.
 * AccountDetailsItem and AccountDialogItem hold their state and flag and expose their composable
 * content as the three-argument function a lazy item runs, which lets them go through
 * composableLambdaInstance. The sign-in card forwards every edit and button press to the view
 * model, which owns the phone, code, busy and countdown values the card reads back.
 */
package app.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.R
import app.theme2.Spacing
import app.ui.compose.SettingsComponents

/**
 * The account screen's list. Signed in: the account, the plans button ([enabled] opens them),
 * signing out the other devices and signing out here. Signed out: the sign-in card.
 */
@Suppress("UNCHECKED_CAST")
internal fun LazyListScope.AccountList(
    enabled: () -> Unit,
    showOutOfDialog: MutableState<Boolean?>,
    showDeactivateDialog: MutableState<Boolean?>,
    uiState: State<AccountUiState>,
    viewModel: ParentSettingsViewModel2,
) {
    // The branch is chosen from the state's value at the time the list is built.
    if (uiState.value.signedIn) {
        // The header is the same shared lambda from AccountLambdas on every build.
        item(content = AccountLambdas.header)
        item {
            SettingsComponents.settingsGroup {
                // showDivider separates the phone row from the plans row below it in the same
                // group.
                SettingsComponents.infoRow(stringResource(R.string.parent_settings_account_phone_label), value = uiState.value.phone, showDivider = true)
                // Tapping the plans row calls the enabled callback, which takes no argument.
                SettingsComponents.navigationRow(stringResource(R.string.billing_screen_title), enabled, subtitle = stringResource(R.string.billing_screen_subtitle))
            }
        }
        // Wraps AccountDetailsItem, which carries the account state and the sign-out-others flag,
        // as the item's content through asItemContent.
        item(content = composableLambdaInstance(1251960588, true, AccountDetailsItem(uiState, showOutOfDialog)).asItemContent())
        // Wraps AccountDialogItem in the same way, with the sign-out flag only.
        item(content = composableLambdaInstance(-1697252501, true, AccountDialogItem(showDeactivateDialog)).asItemContent())
    } else {
        // The card receives the state's current value rather than the State itself.
        item { AccountSignInCard(uiState.value, viewModel) }
    }
}

/** The signed-in section's header. */
object AccountLambdas {
    @JvmField
    val header: @Composable LazyItemScope.() -> Unit = { SettingsComponents.sectionHeader(stringResource(R.string.parent_settings_account_section_signed_in)) }
}

/** Signing out the other devices: the button that raises [detailsState]. */
class AccountDetailsItem(private val accountState: State<*>, private val detailsState: MutableState<*>) :
    Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The casts restore the types the constructor widened to State<*> and MutableState<*>. They
     * hold only while callers pass an AccountUiState state and a Boolean? flag.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable LazyItemScope.() -> Unit = {
        AccountActionItem(accountState as State<AccountUiState>, detailsState as MutableState<Boolean?>)
    }

    /**
     * Forwards the scope, composer and changed flags that Compose passes straight to content
     * through invokeAsItem.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        content.invokeAsItem(scope, composer, changed)
}

/** Signing out on this device: the button that raises [dialogState]. */
class AccountDialogItem(private val dialogState: MutableState<*>) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The same cast back to MutableState<Boolean?>, resting on the same rule about what callers
     * pass.
     */
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable LazyItemScope.() -> Unit = { AccountSignOutItem(dialogState as MutableState<Boolean?>) }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        content.invokeAsItem(scope, composer, changed)
}

/** Sign-in with a phone number and the code the server sends to it. */
@Composable
private fun AccountSignInCard(state: AccountUiState, viewModel: ParentSettingsViewModel2) {
    // The card lays out a two-step sign-in: first send a code, then enter it.
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(Spacing.large), verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
            Text(stringResource(R.string.settings_hub_account_title), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.settings_hub_account_signin_subtitle), style = MaterialTheme.typography.bodyMedium)
            // The phone field is locked once a code has been sent or while a request runs. The
            // change-phone button below calls editPhone.
            OutlinedTextField(
                value = state.phoneInput,
                onValueChange = viewModel::onPhoneChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.otpSent && !state.busy,
                label = { Text(stringResource(R.string.parent_settings_account_phone_label)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            )
            // otpSent switches the card from sending a code to entering it.
            if (state.otpSent) {
                // KeyboardType.NumberPassword asks the keyboard for a numeric keypad.
                OutlinedTextField(
                    value = state.otpCode,
                    onValueChange = viewModel::onOtpCodeChange,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !state.busy,
                    label = { Text(stringResource(R.string.account_code_label)) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
                // While busy the sign-in button is disabled, so verifyOtp is not called again
                // until the running request ends.
                Button(onClick = viewModel::verifyOtp, enabled = !state.busy, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.sign_in))
                }
                // Resending needs both conditions: not busy and a countdown of zero or less. For
                // example, with resendCountdownSec at 30 the button is disabled and shows the
                // resend-in text with 30, and at 0 it is enabled and reads send code.
                OutlinedButton(onClick = viewModel::requestOtp, enabled = !state.busy && state.resendCountdownSec <= 0, modifier = Modifier.fillMaxWidth()) {
                    Text(if (state.resendCountdownSec > 0) stringResource(R.string.account_resend_in, state.resendCountdownSec) else stringResource(R.string.account_send_code))
                }
                TextButton(onClick = viewModel::editPhone, enabled = !state.busy) { Text(stringResource(R.string.account_change_phone)) }
            } else {
                // Before a code has been sent, requesting one is the only action.
                Button(onClick = viewModel::requestOtp, enabled = !state.busy, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.account_send_code))
                }
            }
            // A non-null error message shows under the buttons in the error colour; null shows
            // nothing.
            state.errorMessage?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        }
    }
}
