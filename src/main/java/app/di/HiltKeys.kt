/*
 * Rewrites the string keys of the graph's view model map as fully qualified class names, so that
 * Hilt's factory, which looks a view model up by its class, finds each entry. byClass sends each
 * key through the fixed table below, keeps any key it doesn't know unchanged, and hands the
 * renamed map to Dagger's LazyClassKeyMap, which serves it as a map keyed by class.
 */
package app.di

import app.devicefamily.FamilyDevicesViewModel
import app.dispatch.AppUpdateViewModel
import app.feedback.AdminFeedbackViewModel
import app.feedback.FeedbackViewModel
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
import dagger.internal.LazyClassKeyMap

/**
 * The graph's view model keys are the names the classes had in the shipped build; Hilt's factory
 * looks a view model up by its class. This maps each key to the class that the same index of
 * [ViewModelSwitchingProvider] builds.
 */
object HiltKeys {
    /**
     * The imports alias some classes under each other's names: BillingViewModel here is
     * ui.parent.billing.BillingViewModel2 and BillingViewModel2 is
     * ui.parent.billing.BillingViewModel, with the same swap for the two ParentSettingsViewModel
     * classes, and ParentViewModel2 is ui.parent.remote.ParentViewModel. Example: byClass turns
     * key "q1.f0" into "app.devicefamily.FamilyDevicesViewModel"; a key missing from this table
     * passes through as it is. If two entries end up with the same name, associate keeps the later
     * one.
     */
    private val classNames = mapOf(
        "w1.c" to SettingsViewModel::class.java.name,
        "w1.u" to ParentSettingsViewModel::class.java.name,
        "s1.c" to AccountViewModel::class.java.name,
        "r1.I" to AdminFeedbackViewModel::class.java.name,
        "B1.u" to AppUpdateViewModel::class.java.name,
        "n1.A" to AppListViewModel::class.java.name,
        "w1.Q" to ProfilesViewModel::class.java.name,
        "o1.l" to BillingViewModel::class.java.name,
        "u1.r" to RemoteViewModel::class.java.name,
        "n1.K" to PairingViewModel::class.java.name,
        "q1.f0" to FamilyDevicesViewModel::class.java.name,
        "u1.a0" to ParentViewModel2::class.java.name,
        "r1.H0" to FeedbackViewModel::class.java.name,
        "n1.B0" to ControlsViewModel::class.java.name,
        "k1.Y" to LauncherThemeViewModel::class.java.name,
        "k1.l0" to AppLimitsViewModel::class.java.name,
        "h1.g" to MainRootViewModel::class.java.name,
        "w1.P0" to ModeViewModel::class.java.name,
        "l1.k0" to OnboardingViewModel::class.java.name,
        "t1.G" to LimitsViewModel::class.java.name,
        "l1.w0" to OnboardingPairingViewModel::class.java.name,
        "u1.n0" to HomeViewModel::class.java.name,
        "l1.x0" to ScreenViewModel::class.java.name,
        "x1.q" to ParentViewModel::class.java.name,
        "y1.z" to PinGateViewModel::class.java.name,
        "y1.P" to PinGateViewModel2::class.java.name,
        "o1.Q" to BillingViewModel2::class.java.name,
        "w1.p1" to ProfileViewModel::class.java.name,
        "v1.x" to AppUsageViewModel::class.java.name,
        "n1.i1" to AppRulesViewModel::class.java.name,
        "w1.V1" to ParentSettingsViewModel2::class.java.name,
        "n1.s1" to SetupHealthViewModel::class.java.name,
        "z1.b" to ThemeSectionViewModel::class.java.name,
    )

    /** The map keyed by class, as Hilt's factories read it. */
    @JvmStatic
    fun <V : Any> byClass(map: Map<String, V>): Map<Class<*>, V> =
        LazyClassKeyMap.of(map.entries.associate { (key, value) -> (classNames[key] ?: key) to value })
}
