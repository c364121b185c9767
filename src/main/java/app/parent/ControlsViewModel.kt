/*
 * Holds the parental controls screen's editable rules in one GlobalRulesState flow. The init block
 * starts three helpers (two flow collectors and ApplyPolicySettings) that each receive this view
 * model, and they fill the state, lastChange and firstLoad. Each setter edits a single field,
 * clamping minute values to a fixed range or opening the upgrade prompt when a plan lacks a
 * feature. save hands the current state to syncControls, which writes it for the profile in
 * lastChange.
 */
package app.parent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import app.service.ArchiveRepository
import app.service.SessionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ControlsViewModel @Inject internal constructor(
    internal val billing: BillingRepository,
    val profilesRepo: SessionRepository,
    val rulesRepo: ArchiveRepository,
) : ViewModel() {
    /**
     * Values are positional in GlobalRulesState's constructor order, so reordering that class's
     * fields silently changes these defaults.
     */
    @JvmField val mutableState = MutableStateFlow(
        GlobalRulesState(
            true, false, 120, false, 1260, 420, false, false, false, null,
            45, 10, false, 60, 30, true, false, true, false,
        )
    )
    val uiState: StateFlow<GlobalRulesState> = mutableState.asStateFlow()

    // Saving is skipped while this is 0.
    var lastChange: Long = 0L
    /**
     * syncControls copies this value into the saved rules as warningsEnabled.
     */
    var firstLoad: Boolean = true

    init {
        viewModelScope.launch { CollectFirstFlow(this@ControlsViewModel).run() }
        viewModelScope.launch { ApplyPolicySettings(this@ControlsViewModel).run() }
        viewModelScope.launch { CollectSecondFlow(this@ControlsViewModel).run() }
    }

    private fun edit(change: (GlobalRulesUiState) -> GlobalRulesUiState) {
        mutableState.update(change)
    }

    fun setTotalLimitEnabled(enabled: Boolean) = edit { it.copy(totalLimitEnabled = enabled) }

    /**
     * Clamped to 15 through 1440 minutes, so 2000 becomes 1440 and 10 becomes 15.
     */
    fun setTotalLimit(minutes: Int) = edit { it.copy(totalLimitMinutes = minutes.coerceIn(15, 1440)) }

    fun setBedtimeEnabled(enabled: Boolean) = edit { it.copy(bedtimeEnabled = enabled) }

    /** Breaks need a plan that has them; without one the upgrade prompt shows instead. */
    fun setBreakEnabled(enabled: Boolean) = edit {
        // When enabling is refused, breakEnabled keeps its old value and only premiumBlock
        // changes. Disabling is always applied.
        if (enabled && !it.breaksAllowed) it.copy(premiumBlock = GroupMode.BREAKS) else it.copy(breakEnabled = enabled)
    }

    /**
     * Clamped to 15 through 360; for example, 5 becomes 15.
     */
    fun setBreakEvery(minutes: Int) = edit { it.copy(breakEveryMinutes = minutes.coerceIn(15, 360)) }

    /**
     * Clamped to 5 through 60; for example, 90 becomes 60.
     */
    fun setBreakDuration(minutes: Int) = edit { it.copy(breakDurationMinutes = minutes.coerceIn(5, 60)) }

    /** Category limits need a plan that has them; without one the upgrade prompt shows instead. */
    fun setCategoryEnabled(enabled: Boolean) = edit {
        if (enabled && !it.categoryAllowed) it.copy(premiumBlock = GroupMode.CATEGORY) else it.copy(categoryEnabled = enabled)
    }

    fun setEntertainmentQuota(minutes: Int) = edit { it.copy(entertainmentQuotaMinutes = minutes.coerceIn(15, 240)) }

    fun setRequiredEducation(minutes: Int) = edit { it.copy(requiredEducationMinutes = minutes.coerceIn(5, 120)) }

    fun setEducationalAlwaysAvailable(value: Boolean) = edit { it.copy(educationalAlwaysAvailable = value) }

    fun setCountEducationDuringEntertainment(value: Boolean) = edit { it.copy(countEducationDuringEntertainment = value) }

    fun setTreatUncategorizedAsEntertainment(value: Boolean) = edit { it.copy(treatUncategorizedAsEntertainment = value) }

    /** Closes the upgrade prompt. */
    fun dismissPremiumBlock() = mutableState.update { it.copy(premiumBlock = null) }

    /** Writes the rules of the active profile; the screen confirms once saved is set. */
    fun save() {
        // Each call launches its own coroutine, so two quick saves can run at once, each writing
        // the state it reads.
        viewModelScope.launch { syncControls() }
    }
}
