/*
 * Immutable snapshot of the billing screen, replaced through copy by collectors; getters derive
 * busy status and subscription plans from the stored fields.
 */
package ui.parent.billing

import app.billing.BillingAvailability
import app.billing.Entitlements
import app.model2.CalendarType
import com.dramenia.hooshyarak.remote.dto.BillingConfigDto
import com.dramenia.hooshyarak.remote.dto.BillingPlanDto

data class BillingUiState(
    val loading: Boolean,
    val config: BillingConfigDto?,
    val entitlements: Entitlements,
    val prices: Map<String, String>,
    val store: BillingAvailability,
    val trialAvailable: Boolean?,
    val busySku: String?,
    val restoreBusy: Boolean,
    val signedIn: Boolean,
    val message: AppCategoryFilter?,
    val calendar: CalendarType
) {
    val isBusy: Boolean get() = busySku != null || restoreBusy
    val subscriptionPlans: List<BillingPlanDto>
        get() = config?.plans.orEmpty().filter { it.kind == "subscription" }
    /**
     * A null period counts as 0 days, so plans of 30 and 365 days give true while 30 and 90 give
     * false; a null config gives no plans and so false.
     */
    val hasLongTermSubscription: Boolean
        get() = subscriptionPlans.any { (it.periodDays ?: 0) > 180 }
}
