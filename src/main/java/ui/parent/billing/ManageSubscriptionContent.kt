/*
 * Draws the subscription management screen from an observed billing UI state. While loading it
 * shows only a spinner, otherwise a scrolling column with the plan details card, an optional
 * cancel button, purchase and restore buttons, a restore hint and terms text. Each `.value` read
 * inside `invoke` subscribes the composition to that state, so the screen redraws when billing
 * changes. User actions leave only through the supplied callbacks: `onPurchase`,
 * `restorer.restore`, and the shared `dialogState` flag.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dramenia.hooshyarak.R
import app.util2.AppHelpers

/**
 * Holds the state and callbacks so that callers use an instance like a composable function through
 * the `invoke` operator.
 */
internal class ManageSubscriptionContent(
    private val subscriptionState: State<BillingUiState>,
    private val onPurchase: () -> Unit,
    private val restorer: BillingViewModel,
    private val dialogState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The spinner replaces the content only before any config has arrived. For example,
            // with loading true and config already set, the column stays visible during a reload.
            if (subscriptionState.value.loading && subscriptionState.value.config == null) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            } else {
                val entitlements = subscriptionState.value.entitlements
                val plan = entitlements.plan
                // A null config gives an empty map, which still goes to every copy-driven label
                // below.
                val copy = subscriptionState.value.config?.copy ?: emptyMap()
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Card(Modifier.fillMaxWidth()) {
                        with(SubscriptionDetailsContent) { Content(entitlements, plan, subscriptionState) }
                    }
                    // Cancelling only applies to auto-renewing, non-lifetime premium plans
                    if (entitlements.premium && plan?.kind != "lifetime" && plan != null && plan.autoRenewing) {
                        // This button is only reached with a non-null plan. The check `plan?.kind
                        // != "lifetime"` alone is true for a null plan, so the explicit null check
                        // is what excludes it. Clicking only sets `dialogState` to true, and the
                        // button is disabled while `isBusy` holds.
                        OutlinedButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = { dialogState.value = true },
                            enabled = !subscriptionState.value.isBusy,
                            content = { with(BillingLambdaContent(0, copy)) { OutlinedButtonContent() } },
                        )
                    }
                    // No `enabled` flag is set, so purchase stays clickable even while `isBusy` is
                    // true.
                    Button(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onPurchase,
                        content = { PurchaseButtonContent() },
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Restore needs both conditions. If `signedIn` is false, the button is
                    // disabled even when nothing is busy.
                    OutlinedButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = restorer::restore,
                        enabled = !subscriptionState.value.isBusy && subscriptionState.value.signedIn,
                        content = { with(RestoreButtonContent2(copy, subscriptionState)) { Content() } },
                    )
                    Text(
                        text = androidx.compose.ui.res.stringResource(R.string.subscription_restore_hint),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The terms label reads the "terms" key from the copy map and also passes
                        // a string resource to `billingCopy`.
                        Text(
                            text = AppHelpers.billingCopy(copy, "terms", R.string.subscription_terms),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.outline,
                        )
                    }
                }
            }
        }
    }
}
