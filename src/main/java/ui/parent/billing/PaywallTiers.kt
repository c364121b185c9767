package ui.parent.billing

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.BillingAvailability
import app.billing.PlanCatalog
import app.util.NumberFormatter
import app.util2.AppHelpers
import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.BillingConfigDto
import com.dramenia.hooshyarak.remote.dto.BillingPlanDto
import java.util.Locale

/*
 * The tiers and prices the paywall (PaywallScreen.kt) reads from the billing config. Every plan
 * comes from the config's plan list by its tier key: a tier the config doesn't carry has no plan,
 * so its card is left out.
 */

const val TIER_PREMIUM = "premium"
const val TIER_PRO_AI = "pro_ai"
const val TIER_FAMILY = "family"
const val TIER_REMOVE_ADS = "remove_ads"
const val TIER_BASIC = "basic"

/** Tier ranks, free 0 to platinum 3: a plan's rank line says which tier it builds on. */
val TIER_RANKS: Map<String, Int> = PlanCatalog.PLANS

/** The title of a tier's card; `null` for a tier without one (the card shows its key). */
fun tierTitleRes(tier: String): Int? =
    if (tier == TIER_PREMIUM) R.string.subscription_plan_premium else AppHelpers.tierBadgeRes(tier)

/** The tier's plan: the first by sort order, or `null` when the config has none of that tier. */
fun BillingConfigDto.planFor(tier: String): BillingPlanDto? =
    plans.filter { it.tier == tier }.minByOrNull { it.sortOrder }

/**
 * The tier's plan of the chosen period (a plan counts as yearly when its period is over 180 days),
 * else any plan of the tier; the plan a tier's card buys.
 */
fun BillingConfigDto.planFor(tier: String, yearly: Boolean): BillingPlanDto? =
    plans.firstOrNull { it.tier == tier && ((it.periodDays ?: 0) > 180) == yearly } ?: planFor(tier)

/** The remove-ads and basic plans the paywall shows for comparison, when the config has them. */
val BillingConfigDto.premiumSidebarWeb: BillingPlanDto? get() = planFor(TIER_REMOVE_ADS)
val BillingConfigDto.basicSidebarWeb: BillingPlanDto? get() = planFor(TIER_BASIC)

/** The price line of the tier's plan, or `null` when there is no plan or no price. */
fun BillingConfigDto.priceLine(tier: String): String? = planFor(tier)?.let { configPriceLine(it, false, this) }

/**
 * The config's price for [plan]'s tier in the chosen period ([planFor]). The config prices only
 * plans on discount; the store's prices are in [BillingUiState.prices].
 */
fun configPriceLine(plan: BillingPlanDto, yearly: Boolean, config: BillingConfigDto): String? =
    (config.planFor(plan.tier, yearly) ?: plan).discount?.price?.let { NumberFormatter.format(it, Locale.getDefault()) }

/** A purchase is running. */
val BillingUiState.checkoutLoading: Boolean get() = busySku != null

/** The remove-ads offer: its title comes from the config's copy, else the app's text. */
@Composable
fun removeAdsCard(copy: Map<String, String>, price: String?, loading: Boolean, enabled: Boolean, onBuy: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(AppHelpers.billingCopy(copy, TIER_REMOVE_ADS, R.string.premium_remove_ads_sync), style = MaterialTheme.typography.titleMedium)
            price?.let { Text(it) }
            Button(onClick = onBuy, enabled = enabled && !loading, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.billing_choose_plan))
            }
        }
    }
}

/** The heading over the paywall's plans. */
@Composable
fun PlansSectionItemContent() {
    Text(stringResource(R.string.premium_plans_title), style = MaterialTheme.typography.titleMedium)
}

/**
 * Why the store can't sell now (the paywall shows it while billing is on and the store isn't
 * available): the config's copy for a missing or outdated store, else the app's text.
 */
@Composable
fun BillingStoreUnavailableItemContent(state: BillingUiState, copy: Map<String, String>) {
    val message = when (state.store) {
        BillingAvailability.STORE_NOT_INSTALLED -> AppHelpers.billingCopy(copy, "store_missing", R.string.billing_msg_store_missing)
        BillingAvailability.BILLING_UNSUPPORTED, BillingAvailability.SUBSCRIPTIONS_UNSUPPORTED ->
            AppHelpers.billingCopy(copy, "store_update", R.string.billing_msg_store_update)
        else -> stringResource(R.string.billing_msg_store_unavailable)
    }
    Text(message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
}

/** Shows the message's text as a snackbar, then clears the message. */
suspend fun handleBillingMessage(localizedAfterPurchase: String?, snackHost: SnackbarHostState, vm: BillingViewModel) {
    if (localizedAfterPurchase == null) return
    snackHost.showSnackbar(localizedAfterPurchase)
    vm.clearMessage()
}

/** The activity behind a (possibly wrapped) context: the store's purchase flow needs it. */
fun Context.findActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
