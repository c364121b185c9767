/*
 * Draws one row of a lazy list, where each secondary constructor fixes a kind and invoke switches
 * on it. For kind 0 the row is a subscription tier, items[index]. Invoke finds that tier's plan,
 * its price by SKU and whether it can be picked, then passes these to TierCard with a remembered
 * click lambda.
 */
package ui.parent.billing

import app.billing.BillingAvailability
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.dramenia.hooshyarak.remote.dto.BillingConfigDto
import com.dramenia.hooshyarak.remote.dto.BillingPlanDto
import com.dramenia.hooshyarak.remote.dto.FamilyDeviceDto
import ui.parent.remote.ParentViewModel
import ui.parent.remote.ChildWithDeviceUi
import app.devicefamily.FamilyDevicesUiState
import app.devicefamily.StateDeviceCallback

// Item renderer shared by three lists; kind selects which one is drawn. The family-device and
// child-row kinds (1, 2) are not drawn here: their rows name classes no file has.
class PaywallListItem private constructor(
    val kind: Int,
    val items: List<*>,
    val source: Any?,
    val selection: Any?,
    val config: Any?,
    val handler: Any?,
    val state: MutableState<*>,
) {
    constructor(
        items: List<ChildWithDeviceUi>,
        handler: Function1<*, *>,
        source: kotlinx.coroutines.CoroutineScope,
        selection: ParentViewModel,
        config: () -> Unit,
        state: MutableState<*>,
    ) : this(2, items, source, selection, config, handler, state)

    constructor(
        items: List<FamilyDeviceDto>,
        source: State<FamilyDevicesUiState>,
        state: MutableState<FamilyDeviceDto?>,
        selection: MutableState<FamilyDeviceDto?>,
        config: MutableState<FamilyDeviceDto?>,
        handler: MutableState<FamilyDeviceDto?>,
    ) : this(1, items, source, selection, config, handler, state)

    constructor(
        items: List<String>,
        source: BillingUiState,
        selection: String?,
        config: BillingConfigDto,
        handler: (BillingPlanDto) -> Unit,
        state: MutableState<Boolean>,
    ) : this(0, items, source, selection, config, handler, state)

    /**
     * Fields are stored untyped and cast back to what the kind-0 constructor took; the casts hold
     * only because kind and argument types are fixed together by that constructor.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                val tier = items[index] as String
                // Yearly means periodDays over 180, and a null period counts as 0. For example,
                // with yearly true a 365-day plan of the tier matches. A 30-day-only tier fails
                // the first search and takes its first plan instead.
                val yearly = state.value as Boolean
                val billing = source as BillingUiState
                // Prefer the plan of the chosen billing period, else any plan of the tier.
                val plan = billing.subscriptionPlans.firstOrNull { (it.tier == tier) && (it.periodDays ?: 0) > 180 == yearly }
                    ?: billing.subscriptionPlans.firstOrNull { it.tier == tier }
                // A tier with no plan in subscriptionPlans draws nothing for this index.
                if (plan != null) {
                    // Null when prices has no entry for the plan's SKU.
                    val price = billing.prices[plan.sku]
                    val selectedTier = selection as String?
                    val selected = (selectedTier == tier)
                    val yearlyBadge = state.value as Boolean
                    // Clickable only if config enables billing, nothing is busy, the user is
                    // signed in, the store is AVAILABLE and this tier is not already selected.
                    val enabled = (
                        (config as BillingConfigDto).enabled &&
                        !billing.isBusy &&
                        billing.signedIn &&
                        (billing.store == BillingAvailability.AVAILABLE) &&
                        (selectedTier != tier)
                    )
                    val onSelect = handler as (BillingPlanDto) -> Unit
                    // remember keeps one click lambda across recompositions until the handler or
                    // plan changes.
                    val onClick = remember(onSelect, plan) { { onSelect(plan) } }
                    TierCard(tier, plan, price, selected, yearlyBadge, selected, enabled, onClick)
                }
            }
        }
    }
}
