/*
 * Holds the billing screen's state in one StateFlow and fills it from the billing repository and
 * settings. Init starts three collectors, for session, calendar type and store entitlements, plus
 * one load of config, entitlements, availability and plan prices that then clears loading. The
 * mutable state and repo are public so that PurchaseResultJob and RenewalJob can run repository
 * calls and write their results into this same state.
 */
package ui.parent.billing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingAvailability
import app.billing.BillingGateway
import app.billing.BillingRepository
import app.billing.Entitlements
import ui.parent.billing.RememberBlockState
import app.model2.AppLanguage
import app.model2.CalendarType
import app.service.SettingsRepository
import app.util.NumberFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class BillingViewModel2 @Inject constructor(
    val repo: BillingRepository,
    gateway: BillingGateway,
    val settingsRepo: SettingsRepository,
) : ViewModel() {
    /**
     * Mutable and public because the purchase and renewal jobs update it directly; it starts
     * loading, with no config and empty entitlements and prices.
     */
    val state = MutableStateFlow(
        BillingUiState(
            loading = true,
            config = null,
            entitlements = Entitlements.EMPTY,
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
    val uiState: StateFlow<BillingUiState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            repo.sessionFlow
                .collect { enabled ->
                    state.update { it.copy(signedIn = enabled) }
                }
        }

        viewModelScope.launch {
            settingsRepo.settings
                .collect { settings ->
                    state.update { it.copy(calendar = settings.calendarType) }
                }
        }

        viewModelScope.launch {
            repo.storeFlow.collect { session ->
                state.update {
                    it.copy(entitlements = session)
                }
            }
        }

        viewModelScope.launch {
            state.update { it.copy(loading = true, signedIn = repo.isSignedIn(), message = null) }
            // Suspends until settings emit once and picks the locale for price formatting; a later
            // language change does not reformat prices already stored.
            val language = when (settingsRepo.settings.first().language) {
                AppLanguage.SYSTEM -> Locale.getDefault()
                AppLanguage.PERSIAN -> Locale("fa")
                AppLanguage.ENGLISH -> Locale.ENGLISH
            }
            // Config is loaded first because its plans drive both the price fetch and the trial
            // check.
            val config = repo.loadBillingConfig()
            val entitlements = repo.refreshBillingStatus()
            val availability = repo.checkAvailability()

            // Plans whose price cannot be formatted are dropped, so the prices map may lack some
            // skus.
            val priceMap = repo.fetchPlanPrices(config?.plans ?: emptyList()).mapNotNull { (sku, details) ->
                formatTomanPrice(details, language)?.let { formatted ->
                    sku to formatted
                }
            }.toMap()
            // A null trialDays counts as zero. When no plan has a positive value, trialAvailable
            // stays null and checkPurchaseEnabled is not called.
            val hasTrial = config?.plans.orEmpty().any { plan -> (plan.trialDays ?: 0) > 0 }

            state.update {
                it.copy(
                    loading = false,
                    config = config,
                    entitlements = entitlements,
                    prices = priceMap,
                    store = availability,
                    trialAvailable = if (hasTrial) repo.checkPurchaseEnabled() else null,
                    signedIn = repo.isSignedIn()
                )
            }
        }
    }

    private fun formatTomanPrice(price: String?, locale: Locale): String? {
        // Null, blank or digitless text gives null, and so does a digit run too long for a Long.
        val trimmed = price?.trim() ?: ""
        if (trimmed.isEmpty()) return null
        // Map Persian and Arabic-Indic digits to ASCII digits
        val normalized = buildString(trimmed.length) {
            for (ch in trimmed) {
                append(
                    when (ch) {
                        in '\u06F0'..'\u06F9' -> ch - 1728
                        in '\u0660'..'\u0669' -> ch - 1584
                        else -> ch
                    }
                )
            }
        }
        // Digits are joined across separators, so "120,000" and "120.000" both become 120000.
        var amount = normalized.filter { it.isDigit() }.toLongOrNull() ?: return null
        // Amounts not marked as toman are taken as rials
        if (!normalized.contains("\u062a\u0648\u0645\u0627\u0646") && !normalized.contains("toman", ignoreCase = true)) {
            // For example, "120000 Rial" has no toman marker and becomes 12000. It is shown as the
            // formatted 12000 followed by Toman, or by the Persian unit for a Persian locale.
            amount /= 10
        }
        val unit = if (NumberFormatter.isPersian(locale)) "\u062a\u0648\u0645\u0627\u0646" else "Toman"
        return NumberFormatter.format(amount, locale) + " " + unit
    }

    fun resetState() {
        state.update {
            it.copy(
                message = null
            )
        }
    }

    fun refreshIfIdle() {
        // Returns without launching while the state reports busy, so a restore does not start on
        // top of a running one.
        if (state.value.isBusy) return
        viewModelScope.launch {
            state.update { it.copy(restoreBusy = true, message = null) }
            val result = repo.restorePurchases()
            state.update {
                it.copy(
                    restoreBusy = false,
                    entitlements = result.entitlements,
                    message = when (val failure = result.failure) {
                        // With no failure, any accepted purchase gives RESTORED and zero gives
                        // RESTORE_NONE.
                        null -> if (result.accepted > 0) BillingMessage.RESTORED else BillingMessage.RESTORE_NONE
                        else -> RememberBlockState.fromReason(failure)
                    }
                )
            }
        }
    }

}
