/*
 * Builds view models on demand: each ViewModelSwitchingProvider is fixed to one integer id when it
 * is constructed, and get() switches on that id to construct the matching view model. Constructor
 * arguments come from providers on the singleton component, each fetched with get() at call time,
 * while ids 8 and 29 also take the saved-state handle from the view-model component holder. The
 * result is an unchecked cast to an erased T, so pairing an id with the wrong T fails where the
 * caller uses the value rather than inside get(), and an id outside 0..32 throws AssertionError
 * carrying the id.
 */
package app.di

import app.devicefamily.FamilyDevicesViewModel
import app.dispatch.AppUpdateViewModel
import app.feedback.AdminFeedbackViewModel
import app.feedback.FeedbackViewModel
import javax.inject.Provider
import launcher.AppLimitsViewModel
import launcher.LauncherThemeViewModel
import onboarding.PairingViewModel as OnboardingPairingViewModel
import onboarding.OnboardingViewModel
import onboarding.ScreenViewModel
import app.parent.AppListViewModel
import app.parent.AppRulesViewModel
import app.parent.ControlsViewModel
import app.parent.PairingViewModel
import app.parent.SetupHealthViewModel
import app.reports.AppUsageViewModel
import app.ui.home.AccountViewModel
import app.ui.main.MainRootViewModel
import app.ui.parent.ParentViewModel
import ui.parent.billing.BillingViewModel2 as BillingViewModel
import ui.parent.billing.BillingViewModel as BillingViewModel2
import ui.parent.overrides.LimitsViewModel
import ui.parent.remote.HomeViewModel
import ui.parent.remote.ParentViewModel as ParentViewModel2
import ui.parent.remote.RemoteViewModel
import pin.PinGateViewModel
import pin.PinGateViewModel2
import app.ui.settings.ModeViewModel
import app.ui.settings.ParentSettingsViewModel2 as ParentSettingsViewModel
import app.ui.settings.ParentSettingsViewModel as ParentSettingsViewModel2
import app.ui.settings.ProfileViewModel
import app.ui.settings.ProfilesViewModel
import app.ui.settings.SettingsViewModel
import app.ui.theme.ThemeSectionViewModel
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

/** Creates the view model that [providerId] stands for. */
@Suppress("UNCHECKED_CAST")
class ViewModelSwitchingProvider<T>(
    val component: SingletonComponentImpl2,
    val holder: ViewModelComponentImpl,
    val providerId: Int,
) : Provider<T> {
    /**
     * Nothing is cached here: every call to get() runs a constructor, so two calls on the same
     * provider build two separate view model instances.
     */
    override fun get(): T = when (providerId) {
        0 -> SettingsViewModel(
            component.modeController.get(), component.appUsageRepository.get()) as T
        // The name here is an import alias for app.ui.settings.ParentSettingsViewModel2, while id
        // 30 builds app.ui.settings.ParentSettingsViewModel under the alias
        // ParentSettingsViewModel2.
        1 -> ParentSettingsViewModel(
            component.authRepository.get(), component.billingRepository.get(), component.settingsRepository.get()) as T
        2 -> AccountViewModel(
            component.parentApi.get(), component.sessionStore.get()) as T
        3 -> AdminFeedbackViewModel(
            component.parentApi.get(), component.sessionStore.get(), component.authRepository.get(), component.settingsRepository.get()) as T
        4 -> AppUpdateViewModel(
            component.checkState.get()) as T
        5 -> AppListViewModel(
            component.suspendHandler.get(), component.archiveRepository.get(), component.sessionRepository.get(), component.settingsRepository.get()) as T
        // Ids 6, 12, 15 and 28 receive the application Context, which is read directly from the
        // component's application context module instead of through a provider field.
        6 -> ProfilesViewModel(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
            component.sessionRepository.get(), component.archiveRepository.get(), component.billingRepository.get()) as T
        // BillingViewModel is an import alias for ui.parent.billing.BillingViewModel2; the class
        // actually named BillingViewModel is built by id 26.
        7 -> BillingViewModel(
            component.billingRepository.get(), component.billingGateway.get(), component.settingsRepository.get()) as T
        // holder.savedStateHandle comes from the view-model component that created this provider,
        // so the view model sees that component's saved state.
        8 -> RemoteViewModel(
            holder.savedStateHandle, component.parentApi.get(), component.requestRepository.get(), component.preferenceStore.get()) as T
        // This is app.parent.PairingViewModel; onboarding.PairingViewModel, which has the same
        // simple name, is built by id 20 under the alias OnboardingPairingViewModel.
        9 -> PairingViewModel(
            component.devicePairingRepository.get(), component.syncManager.get(), component.modeController.get()) as T
        10 -> FamilyDevicesViewModel(
            component.parentApi.get(), component.devicePairingCoordinator.get(), component.devicePairingRepository.get(),
            component.authRepository.get(), component.modeController.get()) as T
        // ParentViewModel2 is an alias for ui.parent.remote.ParentViewModel, a different class
        // from app.ui.parent.ParentViewModel, which id 23 builds.
        11 -> ParentViewModel2(
            component.parentApi.get(), component.preferenceStore.get(), component.authRepository.get(), component.settingsRepository.get(), component.billingRepository.get()) as T
        12 -> FeedbackViewModel(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
            component.parentApi.get(), component.sessionStore.get(), component.ticketStore.get(), component.settingsRepository.get()) as T
        13 -> {
            // Providers are resolved in the order archive, session, billing, the reverse of the
            // constructor's parameter order of billing, session, archive.
            val archiveRepository = component.archiveRepository.get()
            val sessionRepository = component.sessionRepository.get()
            ControlsViewModel(
                component.billingRepository.get(), sessionRepository, archiveRepository) as T
        }
        14 -> LauncherThemeViewModel(
            component.themeRepository.get(), component.billingRepository.get()) as T
        // Id 15 takes the most arguments: the context plus ten component providers, each resolved
        // once per get() call.
        15 -> AppLimitsViewModel(
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
            component.suspendHandler.get(), component.archiveRepository.get(), component.sessionRepository.get(),
            component.eventRepository.get(), component.profileRepository.get(), component.settingsRepository.get(),
            component.blockController.get(), component.pinVerifier.get(), component.modeController.get(), component.permissionChecker.get()) as T
        16 -> MainRootViewModel(
            component.pinVerifier.get(), component.modeController.get()) as T
        17 -> {
            // The mode controller is fetched before the pin verifier, the reverse of their order
            // in the ModeViewModel constructor.
            val modeController = component.modeController.get()
            ModeViewModel(
                component.pinVerifier.get(), modeController) as T
        }
        18 -> OnboardingViewModel(
            component.modeController.get(), component.sessionRepository.get(), component.archiveRepository.get(),
            component.suspendHandler.get(), component.permissionChecker.get(), component.settingsRepository.get(),
            component.languageManager.get(), component.pinVerifier.get()) as T
        19 -> LimitsViewModel(
            component.eventRepository.get(), component.sessionRepository.get(), component.archiveRepository.get(),
            component.suspendHandler.get(), component.blockController.get(), component.settingsRepository.get()) as T
        20 -> OnboardingPairingViewModel(
            component.devicePairingRepository.get(), component.settingsRepository.get(), component.serverUrls.get(),
            component.syncManager.get(), component.modeController.get()) as T
        21 -> HomeViewModel(
            component.authRepository.get(), component.modeController.get(), component.settingsRepository.get()) as T
        22 -> {
            // the mode controller is resolved although the view model takes no arguments
            component.modeController.get()
            ScreenViewModel() as T
        }
        23 -> ParentViewModel(
            component.pinVerifier.get(), component.modeController.get(), component.blockController.get()) as T
        24 -> PinGateViewModel(
            component.pinVerifier.get(), component.modeController.get()) as T
        25 -> PinGateViewModel2(
            component.pinVerifier.get()) as T
        // BillingViewModel2 is an alias for ui.parent.billing.BillingViewModel, the counterpart of
        // the class built by id 7.
        26 -> BillingViewModel2(
            component.billingRepository.get()) as T
        27 -> {
            // Like id 13 this fetches repositories ahead of the constructor call, but in the order
            // session, archive, billing, and still passes them as billing, session, archive.
            val sessionRepository = component.sessionRepository.get()
            val archiveRepository = component.archiveRepository.get()
            ProfileViewModel(
                component.billingRepository.get(), sessionRepository, archiveRepository) as T
        }
        28 -> AppUsageViewModel(
            component.profileRepository.get(), component.countRepository.get(), component.suspendHandler.get(),
            component.sessionRepository.get(), component.settingsRepository.get(), component.billingRepository.get(),
            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)) as T
        // Like id 8, this view model takes holder.savedStateHandle as its first argument, ahead of
        // its repositories.
        29 -> AppRulesViewModel(
            holder.savedStateHandle, component.archiveRepository.get(),
            component.sessionRepository.get(), component.suspendHandler.get(), component.settingsRepository.get()) as T
        // ParentSettingsViewModel2 is an alias for app.ui.settings.ParentSettingsViewModel; it
        // resolves nine providers, including languageManager and appUsageRepository, which id 1
        // does not take.
        30 -> ParentSettingsViewModel2(
            component.settingsRepository.get(), component.archiveRepository.get(), component.sessionRepository.get(),
            component.pinVerifier.get(), component.languageManager.get(), component.modeController.get(),
            component.appUsageRepository.get(), component.billingRepository.get(), component.authRepository.get()) as T
        31 -> SetupHealthViewModel(
            component.permissionChecker.get(), component.countRepository.get(), component.modeController.get(), component.pinVerifier.get()) as T
        // Id 32 is the highest handled id, so a value such as 33 reaches the else branch.
        32 -> ThemeSectionViewModel(
            component.settingsRepository.get()) as T
        else -> throw AssertionError(providerId)
    }
}
