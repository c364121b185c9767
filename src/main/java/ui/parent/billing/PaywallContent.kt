/*
 * Builds the paywall's lazy list as a function over LazyListScope, and invoking it appends items
 * in a fixed order. The order runs from the header, the current-plan and sign-in cards, the store
 * notice, the plans heading and the period toggle, through one row per subscription tier, to the
 * restore, legal and trailing items. Which optional items appear is read from the view model and
 * config each time it is invoked. The expanded state is shared: the toggle writes it and every
 * tier row receives it.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.BillingAvailability
import app.util2.billingCopy
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.BillingConfigDto
import com.dramenia.hooshyarak.remote.dto.BillingPlanDto

internal class PaywallContent(
    private val viewModel: BillingUiState,
    private val config: BillingConfigDto,
    private val strings: Map<String, String>,
    private val onUpgradeClick: () -> Unit,
    private val onManageClick: () -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val currencyCode: String,
    private val onPlanSelected: (BillingPlanDto) -> Unit,
    private val onPrivacyClick: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            Text(stringResource(R.string.billing_screen_title), style = MaterialTheme.typography.headlineSmall)
            Spacer(Modifier.height(6.dp))
            Text(
                billingCopy(strings, "subtitle", R.string.billing_screen_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        if (viewModel.entitlements.premium) {
            // Shown only to premium users; its button runs onUpgradeClick, not onManageClick.
            scope.item { ActivePlanCard(viewModel.entitlements.plan, viewModel, onUpgradeClick) }
        }

        if (!viewModel.signedIn) {
            // Signed-out users get this card, wired to onManageClick.
            scope.item { PaywallCardItem(onManageClick)(this) }
        }
        // The store notice needs billing enabled and a store that is not AVAILABLE; with billing
        // disabled, nothing is shown whatever the store state.
        if (config.enabled) {
            if (viewModel.store != BillingAvailability.AVAILABLE) {
                scope.item { BillingStoreUnavailableItemContent(viewModel, strings) }
            }
        }

        scope.item { PlansSectionItemContent() }

        // The monthly/yearly toggle is added only when a long-term subscription exists.
        if (viewModel.hasLongTermSubscription) {
            scope.item { PeriodToggle(expandedState.value) { expandedState.value = it } }
        }

        // Tiers are deduplicated, so plans with tiers A, A and B give two rows keyed sub_A and
        // sub_B, which keeps the keys unique. Each row gets a one-tier list and index 0.
        scope.items(
            items = viewModel.subscriptionPlans.map { it.tier }.distinct(),
            key = { tier -> "sub_$tier" },
        ) { tier ->
            PaywallListItem(listOf(tier), viewModel, currencyCode, config, onPlanSelected, expandedState)(this, 0)
        }

        scope.item { RestorePurchaseItem(viewModel, onPrivacyClick, strings)(this) }
        scope.item { SubscriptionLegalItemContent() }
        scope.item { with(BillingLambdaContent(1, strings)) { ItemContent() } }
    }
}
