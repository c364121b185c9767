package app.ui.settings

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
import app.pin.PinVerifier
import app.service.ArchiveRepository
import app.service.SessionRepository
import app.service.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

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

    public val uiState: MutableStateFlow<SettingsUiState> =
        MutableStateFlow(
            SettingsUiState(
                settings =
                    AppSettings(
                        appearanceState = AppearanceState.SYSTEM,
                        theme = Theme.SYSTEM,
                        languagePickCount = 0,
                        needLanguagePick = true,
                        accessibilityUseExplained = false,
                        behaviourOption = BehaviourOption.NORMAL,
                        newsArticlesFilter = false,
                        hideNewsImages = false,
                        hideAppsBlockedNotifications = true,
                        calendarType = CalendarType.JALALI,
                        defaultPerAppLimitMinutes = null,
                        perAppLimitsEnabled = true,
                        premiumJwtSecret = "https://vendor.example",
                        weekendDays = AppSettings.DEFAULT_WEEKEND_DAYS,
                    ),
                false,
                changePinError = null,
                changePinDone = false,
                premiumEntitlements = Entitlements.DEFAULT,
                false,
                null,
                false,
                false,
                false,
            )
        )

    public val uiStateFlow: StateFlow<SettingsUiState> = uiState.asStateFlow()

    public val modeFlow: StateFlow<AppSettings?> = modeManager.modeStateHolder

    init {
        viewModelScope.launch { StateFlowCollector(viewModel = this@ParentSettingsViewModel).run() }
        viewModelScope.launch { CollectStateJob(viewModel = this@ParentSettingsViewModel).run() }
        viewModelScope.launch { CollectActionsJob(viewModel = this@ParentSettingsViewModel).run() }
        viewModelScope.launch { CollectEventsJob(viewModel = this@ParentSettingsViewModel).run() }
    }

    public fun applyUpdate(block: (AppSettings) -> AppSettings) {
        viewModelScope.launch { SaveRuleContinuation(this@ParentSettingsViewModel, block).run() }
    }
}
