/*
 * Shows the subscription management screen from BillingViewModel's state and turns each message
 * into a snackbar. The cancel-renewal action first opens a confirmation dialog, held in local
 * state, and reaches the view model only on confirm. ManageSubscriptionContent builds the body
 * from the same state, view model and dialog flag.
 */
package ui.parent.billing

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.compose.AppScaffold
import app.ui.compose.ConfirmDialog
import com.dramenia.hooshyarak.R

/**
 * The plan's details with cancel auto-renew (after a confirmation), restore and a way to the
 * paywall; the outcome of each action shows as a snackbar.
 */
@Composable
fun ManageSubscriptionScreen(
    onBack: () -> Unit,
    onOpenPaywall: () -> Unit,
    vm: BillingViewModel = viewModel(),
) {
    val state = vm.uiState.collectAsState()
    val confirmCancel = remember { mutableStateOf(false) }
    val snackHost = remember { SnackbarHostState() }
    // The text is resolved here because stringResource can be called only during composition, not
    // inside the effect.
    val messageText = state.value.message?.let { stringResource(billingMessageRes(it)) }
    // Keyed on the message, so the effect restarts whenever it changes. The message is cleared
    // after the snackbar ends, which sets it back to null and lets the same message show again
    // later.
    LaunchedEffect(state.value.message) {
        if (messageText != null) {
            snackHost.showSnackbar(messageText)
            vm.clearMessage()
        }
    }
    if (confirmCancel.value) {
        // Confirm closes the dialog before calling cancelRenewal; dismiss only closes it.
        ConfirmDialog(
            title = stringResource(R.string.subscription_cancel),
            message = stringResource(R.string.subscription_cancel_confirm),
            confirmText = stringResource(R.string.subscription_cancel),
            onConfirm = {
                confirmCancel.value = false
                vm.cancelRenewal()
            },
            onDismiss = { confirmCancel.value = false },
            destructive = true,
        )
    }
    AppScaffold(
        title = stringResource(R.string.billing_manage_plan),
        onBack = onBack,
        snackbarHostState = snackHost,
    ) { padding ->
        ManageSubscriptionContent(state, onOpenPaywall, vm, confirmCancel)(padding)
    }
}

/** The manage screen's way to the paywall. */
@Composable
fun PurchaseButtonContent() {
    Text(stringResource(R.string.billing_upgrade_cta))
}
