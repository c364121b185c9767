/*
 * Hosts the account list in the app scaffold and owns the two sign-out confirmation flags and the
 * snackbar host. The view model's state is collected once and handed down as a State, so children
 * read its latest value. Setting a flag to true composes the matching dialog after the scaffold. A
 * LaunchedEffect keyed on the two other-devices outcome flags reports results as a snackbar.
 */
package app.ui.settings

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.R
import app.ui.compose.AppScaffold

/**
 * The account: sign-in by phone and code, the plans, signing out the other devices and signing
 * out here. Each sign-out asks first; the other devices' result shows as a snackbar.
 */
@Composable
fun AccountScreen(
    onBack: () -> Unit,
    onOpenBilling: () -> Unit,
    viewModel: ParentSettingsViewModel2 = hiltViewModel(),
) {
    // collectAsState without an initial value starts from the StateFlow's current value.
    val uiState = viewModel.state.collectAsState()
    // The type is Boolean? to match the list's parameters; only true shows a dialog, so null
    // behaves like false.
    val showSignOutOthers: MutableState<Boolean?> = remember { mutableStateOf(false) }
    val showSignOut: MutableState<Boolean?> = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    // These strings are resolved here because stringResource is composable and can't be called
    // inside the effect's coroutine.
    val signedOutOthers = stringResource(R.string.parent_settings_devices_logout_others_done)
    val signOutOthersFailed = stringResource(R.string.parent_settings_devices_logout_others_failed)
    // Keyed on both flags, so the effect restarts whenever either outcome changes and cancels a
    // snackbar still pending from the previous run.
    LaunchedEffect(uiState.value.otherDevicesSignedOut, uiState.value.otherDevicesSignOutFailed) {
        ProfilesSnackbarEffect(signedOutOthers, signOutOthersFailed, snackbarHostState, viewModel, uiState).show()
    }

    AppScaffold(title = stringResource(R.string.settings_account), onBack = onBack, snackbarHostState = snackbarHostState) { padding ->
        AccountContent(uiState, onOpenBilling, viewModel, showSignOutOthers, showSignOut, padding)
    }

    if (showSignOutOthers.value == true) {
        // Confirm hands the view model, the flag and 1 to ProfileDialogDismissAction; dismiss only
        // clears the flag.
        EducationBannerContent(
            title = stringResource(R.string.parent_settings_devices_logout_others_title),
            body = stringResource(R.string.parent_settings_devices_logout_others_body),
            confirm = stringResource(R.string.common_confirm),
            onConfirm = { ProfileDialogDismissAction(viewModel, showSignOutOthers, 1).invoke() },
            onDismiss = { showSignOutOthers.value = false },
        )
    }
    if (showSignOut.value == true) {
        // The same dialog for showSignOut, whose confirm passes 0 instead.
        EducationBannerContent(
            title = stringResource(R.string.log_out),
            body = stringResource(R.string.settings_account_logout_body),
            confirm = stringResource(R.string.log_out),
            onConfirm = { ProfileDialogDismissAction(viewModel, showSignOut, 0).invoke() },
            onDismiss = { showSignOut.value = false },
        )
    }
}
