package app.ui.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.AppearanceState
import app.model2.AppSettings
import app.model2.BehaviourOption
import app.model2.CalendarType
import app.model2.Theme
import app.billing.BillingRepository
import app.billing.Entitlements
import app.children.AuthRepository
import app.core.AppUsageRepository
import app.locale.AppLauncher
import app.mode.ModeController
import app.mode.ParentMode
import app.pin.PinVerifier
import app.service.ArchiveRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@HiltViewModel
public class ParentSettingsViewModel @Inject constructor(
    public val settingsRepo: SettingsRepository,
    public val rulesRepo: ArchiveRepository,
    public val profilesRepo: SessionRepository,
    public val pinGuard: PinVerifier,
    public val localeManager: AppLauncher,
    public val modeManager: ModeController,
    public val dataWiper: AppUsageRepository,
    public val billing: BillingRepository,
    public val session: AuthRepository,
) : ViewModel() {

    @JvmField public val uiState: MutableStateFlow<SettingsUiState> =
        MutableStateFlow(
            SettingsUiState(
                settings =
                    AppSettings(
                        language = AppearanceState.SYSTEM,
                        theme = Theme.SYSTEM,
                        rolloverHour = 0,
                        warningsEnabled = true,
                        soundsEnabled = false,
                        strictness = BehaviourOption.EVERYDAY,
                        allRestrictionsDisabled = false,
                        newAppsAllowedByDefault = false,
                        showRemainingTimeInLauncher = true,
                        calendarType = CalendarType.JALALI,
                        defaultPerAppLimitMinutes = null,
                        perAppLimitsEnabled = true,
                        backendUrl = "https://vendor.example",
                        weekendDays = AppSettings.defaultWeekendDays,
                    ),
                false,
                changePinError = null,
                changePinDone = false,
                entitlements = Entitlements.DEFAULT,
                false,
                null,
                false,
                false,
                false,
            )
        )

    public val uiStateFlow: StateFlow<SettingsUiState> = uiState.asStateFlow()

    public val modeFlow: StateFlow<ParentMode> = modeManager.modeHolder

    init {
        viewModelScope.launch { collectSettings(this@ParentSettingsViewModel) }
        viewModelScope.launch { CollectStateJob(this@ParentSettingsViewModel) }
        viewModelScope.launch { CollectActionsJob(this@ParentSettingsViewModel) }
        viewModelScope.launch { CollectEventsJob(this@ParentSettingsViewModel) }
    }

    public fun applyUpdate(block: (AppSettings) -> AppSettings) {
        viewModelScope.launch { SaveRuleContinuation(this@ParentSettingsViewModel, block).run() }
    }

    fun setTheme(theme: Theme) = applyUpdate { it.copy(theme = theme) }

    /** The language is stored in the settings; the app's language manager takes it up from there. */
    fun setLanguage(language: AppearanceState) = applyUpdate { it.copy(language = language) }

    fun setCalendarType(calendarType: CalendarType) = applyUpdate { it.copy(calendarType = calendarType) }

    fun setRollover(hour: Int) = applyUpdate { it.copy(rolloverHour = hour) }

    fun setWarnings(enabled: Boolean) = applyUpdate { it.copy(warningsEnabled = enabled) }

    fun setSounds(enabled: Boolean) = applyUpdate { it.copy(soundsEnabled = enabled) }

    fun setShowRemainingTimeInLauncher(enabled: Boolean) = applyUpdate { it.copy(showRemainingTimeInLauncher = enabled) }

    fun setNewAppsAllowedByDefault(enabled: Boolean) = applyUpdate { it.copy(newAppsAllowedByDefault = enabled) }

    fun setPerAppLimitsEnabled(enabled: Boolean) = applyUpdate { it.copy(perAppLimitsEnabled = enabled) }

    /** The default daily limit for each app, kept within 15 minutes and a day; null removes it. */
    fun setDefaultPerAppLimit(minutes: Int?) = applyUpdate { it.copy(defaultPerAppLimitMinutes = minutes?.coerceIn(15, 1440)) }

    /** Adds the day (a Calendar day-of-week, 1 to 7) to the weekend, or takes it out. */
    fun toggleWeekendDay(day: Int) = applyUpdate { it.copy(weekendDays = if (day in it.weekendDays) it.weekendDays - day else it.weekendDays + day) }

    fun applyStrictness(strictness: BehaviourOption) {
        viewModelScope.launch { ApplyStrictnessJob(this@ParentSettingsViewModel, strictness) }
    }

    /**
     * Stores a new server address. A blank or malformed address is refused (false); a retired
     * address is stored as the default one by the settings store.
     */
    fun updateBackendUrlProfile(url: String): Boolean {
        val trimmed = url.trim()
        val parsed = trimmed.toHttpUrlOrNull() ?: return false
        if (parsed.host.isEmpty()) return false
        applyUpdate { it.copy(backendUrl = trimmed) }
        return true
    }

    fun submitChangePin(current: String, newPin: String, confirm: String) {
        viewModelScope.launch { PinCheckJob(newPin, confirm, this@ParentSettingsViewModel, current).run() }
    }

    /** Whether a parent PIN is set, read once by each collector. */
    val parentPasswordState: suspend () -> Boolean = { pinGuard.hasPin() }

    /** Security: wipes the app back to its first start (the setup wizard). */
    fun resetAppToSetup(context: Context) = resetEverything()

    fun clearMessages() = uiState.update { it.copy(changePinError = null, changePinDone = false) }

    /** Danger zone: wipes all local data and this device's pairing, so the next start runs the wizard. */
    fun resetEverything() {
        viewModelScope.launch { RefreshStateContinuation(this@ParentSettingsViewModel).run() }
    }

    /** Danger zone: forgets the parent account on this device. */
    fun forgetAccount() {
        viewModelScope.launch { RefreshPolicyJob(this@ParentSettingsViewModel) }
    }

    /** Danger zone, outside parent mode: drops device admin, resets the data and returns to parent mode. */
    fun returnToParentMode() {
        viewModelScope.launch { SyncRulesContinuation(this@ParentSettingsViewModel).run() }
    }
}
