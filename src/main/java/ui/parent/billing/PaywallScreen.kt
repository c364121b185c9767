/*
 * Renders a Compose paywall from a BillingViewModel's UI state. PaywallScreen collects that state,
 * turns any pending billing message into localized text for handleBillingMessage to show on a
 * snackbar, and lays out the plan list inside AppScaffold. Plan taps reach vm.purchase only when
 * an Activity is found for the current context, while restore calls the view model directly. The
 * list is built from the billing config in a fixed order: an active-plan card, a remove-ads card,
 * a monthly/yearly toggle, sidebar tier cards, buyable tier cards, and a renewal disclosure. Each
 * card's feature lines come from the plan's limits, feature keys and tier rank.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.compose.AppScaffold

import com.dramenia.hooshyarak.R
import com.dramenia.hooshyarak.remote.dto.BillingConfigDto
import com.dramenia.hooshyarak.remote.dto.BillingPlanDto

//region Billing screens
// ───────────────── Paywall (choose a plan) ─────────────────

@Composable
fun PaywallScreen(
    onBack: () -> Unit,
    onOpenManage: () -> Unit,
    onOpenAccount: () -> Unit,
    vm: BillingViewModel = viewModel(),
) {
    // collectAsState recomposes the screen each time the view model publishes a new state.
    val state by vm.uiState.collectAsState()
    val snackHost = remember { SnackbarHostState() }
    // This can be null, and then plan taps are dropped.
    val activity = LocalContext.current.findActivity()
    // billingMessageRes may yield no resource, so msgText is null either when there is no message
    // or when the message has no mapped string.
    val msgRes = state.message?.let { msg -> billingMessageRes(msg) }
    // stringResource can only be called during composition, so the text is resolved here rather
    // than inside the effect.
    val msgText = msgRes?.let { stringResource(it) }
    // Keyed on the message, so the effect restarts only when state.message changes, not on every
    // recomposition.
    LaunchedEffect(state.message) {
        handleBillingMessage(
            localizedAfterPurchase = msgText,
            snackHost = snackHost,
            vm = vm,
        )
    }
    AppScaffold(
        title = stringResource(R.string.premium_plans_title),
        snackbarHostState = snackHost,
        onBack = onBack,
    ) { pad ->
        Box(modifier = Modifier.padding(pad)) {
            PaywallContent(
                state = state,
                onPlan = { plan -> activity?.let { vm.purchase(it, plan) } },
                onRestore = vm::restore,
                onOpenManage = onOpenManage,
                onOpenAccount = onOpenAccount,
            )
        }
    }
}

@Composable
private fun PaywallContent(
    state: BillingUiState,
    onPlan: (BillingPlanDto) -> Unit,
    onRestore: () -> Unit,
    onOpenManage: () -> Unit,
    onOpenAccount: () -> Unit,
) {
    // Nothing is drawn until the config has loaded.
    val config = state.config ?: return
    val t = config.copy
    // Starts on monthly (false) and is kept across configuration changes by rememberSaveable.
    val yearly = rememberSaveable { mutableStateOf(false) }
    val ent = state.entitlements
    // The current tier is only known while the user is premium; otherwise it is null, so no card
    // is marked current.
    val curTier = if (ent.premium) ent.plan?.tier else null

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = PaywallContent(state, config, t, onOpenManage, onOpenAccount, yearly, curTier.orEmpty(), onPlan, onRestore),
    )
}

/**
 * Builds the LazyColumn content as a function object whose invoke adds the items in a fixed order;
 * onPlan takes a tier key rather than a plan object.
 */
private class PaywallItems(
    private val state: BillingUiState,
    private val config: com.dramenia.hooshyarak.remote.dto.BillingConfigDto,
    private val t: Map<String, String>,
    private val onPlan: (String) -> Unit,
    private val onUpgrade: () -> Unit,
    private val onOpenManage: () -> Unit,
    private val onOpenAccount: () -> Unit,
    private val yearly: MutableState<Boolean>,
    private val curTier: String?,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        scope.apply {
        // The active-plan card comes first and only for premium users.
        if (state.entitlements.premium) {
            item { ActivePlanCard(state, onOpenManage) }
        }

        item {
            // The remove-ads card can be bought unless the current tier is TIER_PREMIUM or
            // TIER_REMOVE_ADS; a null tier leaves it enabled.
            removeAdsCard(
                copy = t,
                price = config.priceLine(TIER_REMOVE_ADS),
                loading = state.checkoutLoading,
                enabled = curTier != TIER_PREMIUM && curTier != TIER_REMOVE_ADS,
                onBuy = { onPlan(TIER_REMOVE_ADS) },
            )
        }

        // The toggle writes to the shared yearly state, which every TierCard reads for its price
        // line, so switching it reprices all cards.
        item { PeriodToggle(yearly.value) { yearly.value = it } }

        // listOfNotNull drops whichever sidebar plan is absent from the config; each kept pair
        // uses its tier key as the item key, so the two items never share a key.
        val sidebarTiers =
            listOfNotNull(config.premiumSidebarWeb?.let { TIER_REMOVE_ADS to it }, config.basicSidebarWeb?.let { TIER_BASIC to it })
        sidebarTiers.forEach { (key, plan) ->
            item(key = key) {
                // Sidebar cards are display only: disabled, and with a buy action that does
                // nothing.
                TierCard(
                    titleKey = key,
                    plan = plan,
                    price = configPriceLine(plan, yearly.value, config),
                    highlighted = false,
                    showBadge = plan.badgeKey != null,
                    isCurrent = curTier == key,
                    enabled = false,
                    onBuy = {},
                )
            }
        }

        item {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Tiers are shown in this order. A tier with no plan in the config is skipped,
                // because return@forEach only moves on to the next key.
                listOf(TIER_PREMIUM, TIER_PRO_AI, TIER_FAMILY).forEach { key ->
                    val plan = config.planFor(key) ?: return@forEach
                    TierCard(
                        titleKey = key,
                        plan = plan,
                        price = configPriceLine(plan, yearly.value, config),
                        highlighted = key == TIER_PREMIUM,
                        showBadge = plan.badgeKey != null,
                        isCurrent = curTier == key,
                        enabled = true,
                        onBuy = { onPlan(key) },
                    )
                }
            }
        }

        // The renewal disclosure is always the last item.
        item { SubscriptionLegalItemContent() }
        }
    }
}

/** The renewal disclosure under the plans. */
@Composable
fun SubscriptionLegalItemContent() {
            // Full width lets the disclosure wrap across the whole list column.
            Text(
                text = stringResource(R.string.billing_renewal_disclosure),
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier.fillMaxWidth(),
            )
}

@Composable
internal fun PeriodToggle(yearly: Boolean, onChange: (Boolean) -> Unit) {
    // Exactly one chip is selected at a time. Tapping the selected chip reports its current value
    // again.
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        FilterChip(
            selected = !yearly,
            onClick = { onChange(false) },
            label = { Text(stringResource(R.string.billing_period_monthly)) },
        )
        FilterChip(
            selected = yearly,
            onClick = { onChange(true) },
            label = { Text(stringResource(R.string.billing_period_yearly)) },
        )
    }
}

@Composable
fun ActivePlanCard(state: BillingUiState, onOpenManage: () -> Unit) {
    val plan = state.entitlements.plan
    Card(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A title appears only when the plan has a tier. A tier without a title resource is
            // shown as its raw string.
            plan?.tier?.let { tier ->
                Text(
                    text = tierTitleRes(tier)?.let { stringResource(it) } ?: tier,
                    style = MaterialTheme.typography.titleMedium,
                )
            }
            // Always shown, even when the plan has no tier.
            TextButton(onClick = onOpenManage) {
                Text(stringResource(R.string.billing_manage_plan))
            }
        }
    }
}

@Composable
fun TierCard(
    titleKey: String,
    plan: BillingPlanDto,
    price: String?,
    highlighted: Boolean,
    showBadge: Boolean,
    isCurrent: Boolean,
    enabled: Boolean,
    onBuy: () -> Unit,
) {
    // The card color follows the plan's own badgeKey, while the title size follows the highlighted
    // and showBadge arguments.
    val hasBadge = plan.badgeKey != null
    val title = tierTitleRes(titleKey)?.let { stringResource(it) } ?: titleKey
    val lines = tierFeatureLines(plan)
    // Plans with a badge get the primary container color.
    val colors = if (hasBadge) {
        CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.primaryContainer)
    } else {
        CardDefaults.cardColors()
    }
    Card(modifier = Modifier.fillMaxWidth(), colors = colors) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                text = title,
                style = if (highlighted || showBadge) {
                    MaterialTheme.typography.titleLarge
                } else {
                    MaterialTheme.typography.titleMedium
                },
            )
            price?.let { Text(it) }
            lines.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
            Button(
                onClick = onBuy,
                enabled = enabled && !isCurrent,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(if (isCurrent) R.string.billing_current_plan else R.string.billing_choose_plan))
            }
        }
    }
}

@Composable
private fun tierFeatureLines(plan: BillingPlanDto): List<String> {
    // Lines are added in this order: profile count, recognized features, reports history, then the
    // rank line.
    val lines = ArrayList<String>()
    // Limits are read as Double and truncated, so 3.0 gives 3. A missing, zero or negative value
    // adds no profile line.
    val maxProfiles = (plan.limits["maxProfiles"] as Double?)?.toInt()
    if (maxProfiles != null && maxProfiles > 0) {
        lines.add(stringResource(2131624082, maxProfiles))
    }
    for (key in plan.features) {
        // Each recognized key adds one line in the order the features appear. Unrecognized keys
        // add nothing, and a repeated key adds its line again.
        val res = when (key) {
            "education.targeted" -> 2131624078
            "remote.parent" -> 2131624083
            "breaks.reminders" -> 2131624074
            "apps.category" -> 2131624075
            "backup.restore" -> 2131624073
            else -> null
        }
        if (res != null) {
            lines.add(stringResource(res))
        }
    }
    // Reports history defaults to 7 days; a negative limit means unlimited.
    val reportDays = (plan.limits["reportsHistoryDays"] as Double?)?.toInt() ?: 7
    val reportsLine = if (reportDays < 0) {
        stringResource(2131624088)
    } else {
        stringResource(2131624086, reportDays)
    }
    lines.add(reportsLine)
    // A tier missing from TIER_RANKS counts as rank 0 and adds no line. Ranks 1 to 3 each add
    // exactly one line.
    when (TIER_RANKS[plan.tier] ?: 0) {
        1 -> lines.add(stringResource(2131624092))
        2 -> lines.add(stringResource(2131624093))
        3 -> lines.add(stringResource(2131624091))
        else -> {}
    }
    return lines
}

/** The settings/billing route as the parent's nav host calls it; a null [vm] takes the route's own. */
@Composable
@JvmName("paywallScreen")
fun PaywallRoute(onBack: () -> Unit, onOpenManage: () -> Unit, onOpenAccount: () -> Unit, vm: BillingViewModel?) =
    PaywallScreen(onBack, onOpenManage, onOpenAccount, vm ?: hiltViewModel())

//endregion
