/*
 * Keeps one BillingUiState flow for the paywall and manage screens and fills it from
 * BillingRepository. Creation starts three coroutines: two collectors handed to helper objects,
 * and a one-shot load of config, store availability, prices and trial eligibility that clears
 * loading. Purchase, restore and cancel-renewal follow one pattern. Each returns at once while
 * isBusy holds; otherwise it sets its busy field and clears the old message. It then runs the
 * repository call, clears the busy field and sets a BillingMessage, which the screen shows and
 * then clears.
 */
package ui.parent.billing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingAvailability
import app.billing.BillingRepository
import app.billing.BillingResult
import app.billing.Entitlements
import app.model2.CalendarType
import com.dramenia.hooshyarak.remote.dto.BillingPlanDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The premium status behind the paywall and the manage-subscription screen (PremiumStatusViewModel
 * in the graph): plans from the backend's billing config, the store's state and prices, the
 * entitlements, and the purchase, restore and cancel-renewal actions.
 */
@HiltViewModel
class BillingViewModel @Inject constructor(
    val repo: BillingRepository,
) : ViewModel() {
    /**
     * Starts in loading, with default entitlements, an unknown store and the Jalali calendar; the
     * load below replaces config, store, prices and trial.
     */
    val uiState = MutableStateFlow(
        BillingUiState(
            loading = true,
            config = null,
            entitlements = Entitlements.DEFAULT,
            prices = emptyMap(),
            store = BillingAvailability.UNKNOWN,
            trialAvailable = null,
            busySku = null,
            restoreBusy = false,
            signedIn = false,
            message = null,
            calendar = CalendarType.JALALI,
        )
    )

    init {
        viewModelScope.launch(block = BillingCollectJob(this))
        // The session flow is collected for as long as viewModelScope lives.
        viewModelScope.launch { repo.sessionFlow.collect(BillingStateCollector(this@BillingViewModel, 2)) }
        viewModelScope.launch {
            // The steps run in sequence because prices need the plan list. A missing config gives
            // an empty list, so prices are fetched for no plans and no trial is checked.
            val config = repo.loadBillingConfig()
            val plans = config?.plans.orEmpty()
            val store = repo.checkAvailability()
            val prices = repo.fetchPlanPrices(plans)
            // The store is asked about a trial only when some plan offers one.
            val trial = if (plans.any { (it.trialDays ?: 0) > 0 }) repo.checkPurchaseEnabled() else null
            uiState.update {
                it.copy(loading = false, config = config, store = store, prices = prices, trialAvailable = trial)
            }
        }
    }

    fun purchase(activity: ComponentActivity, plan: BillingPlanDto) {
        // While an action runs, this returns at once; busySku marks which plan's purchase is
        // running.
        if (uiState.value.isBusy) return
        uiState.update { it.copy(busySku = plan.sku, message = null) }
        viewModelScope.launch {
            // Success gives PURCHASED, a user cancel gives CANCELED, and a failure gives its
            // reason's message through fromReason.
            val message = when (val result = repo.purchasePlan(plan, activity.activityResultRegistry)) {
                is BillingResult.Success -> BillingMessage.PURCHASED
                BillingResult.Cancelled -> BillingMessage.CANCELED
                is BillingResult.Failed -> BillingMessage.fromReason(result.reason)
            }
            uiState.update { it.copy(busySku = null, message = message) }
        }
    }

    fun restore() {
        if (uiState.value.isBusy) return
        uiState.update { it.copy(restoreBusy = true, message = null) }
        viewModelScope.launch {
            val outcome = repo.restorePurchases()
            // A failure reason takes precedence. Otherwise the number of accepted purchases
            // decides: 0 gives RESTORE_NONE and 2 gives RESTORED. The entitlements are replaced
            // with the outcome's either way.
            val message = outcome.failure?.let { BillingMessage.fromReason(it) }
                ?: if (outcome.accepted > 0) BillingMessage.RESTORED else BillingMessage.RESTORE_NONE
            uiState.update { it.copy(restoreBusy = false, entitlements = outcome.entitlements, message = message) }
        }
    }

    fun cancelRenewal() {
        if (uiState.value.isBusy) return
        // Cancel-renewal uses restoreBusy as its busy flag.
        uiState.update { it.copy(restoreBusy = true, message = null) }
        viewModelScope.launch {
            val message = when (val result = repo.cancelRenewal()) {
                is BillingResult.Success -> BillingMessage.RENEWAL_CANCELED
                is BillingResult.Failed -> BillingMessage.fromReason(result.reason)
                // A cancelled request sets no message, so the screen shows nothing.
                BillingResult.Cancelled -> null
            }
            uiState.update { it.copy(restoreBusy = false, message = message) }
        }
    }

    fun clearMessage() = uiState.update { it.copy(message = null) }
}
