/*
 * Provides the entry points for the parent nav host's settings routes under the JVM name
 * SettingsHubScreens. Each one takes optional view models and falls back to hiltViewModel,
 * imported here as viewModel, when one is null. That fallback is scoped to the current back-stack
 * entry. Each function then hands the work to FutureSupport.
 */
@file:JvmName("SettingsHubScreens")

package app.future

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import app.billing.Entitlements
import app.reports.AppUsageViewModel
import app.ui.home.AccountViewModel
import app.ui.settings.ParentSettingsViewModel

/** The parent nav host's settings routes; a null view model takes the route's own. */
@Composable
fun SettingsHubScreen(
    onOpenAppearance: () -> Unit, onOpenBehaviour: () -> Unit, onOpenSecurity: () -> Unit, onOpenServer: () -> Unit,
    onOpenProfiles: () -> Unit, onOpenFamily: () -> Unit, onOpenBackup: () -> Unit, onOpenBilling: () -> Unit,
    onOpenAccount: () -> Unit, onOpenAbout: () -> Unit, onOpenFeedback: () -> Unit, onOpenAdminFeedback: () -> Unit,
    onOpenDanger: () -> Unit, viewModel: ParentSettingsViewModel?, accountViewModel: AccountViewModel?,
) = FutureSupport.SettingsHubScreen(
    onOpenAppearance, onOpenBehaviour, onOpenSecurity, onOpenServer, onOpenProfiles, onOpenFamily, onOpenBackup,
    onOpenBilling, onOpenAccount, onOpenAbout, onOpenFeedback, onOpenAdminFeedback, onOpenDanger,
    viewModel ?: viewModel(), accountViewModel ?: viewModel(),
)

/**
 * A null model gets this route's own ParentSettingsViewModel, which is separate from the hub's
 * instance unless one is passed in.
 */
@Composable
fun DangerZoneScreen(onBack: () -> Unit, viewModel: ParentSettingsViewModel?) =
    FutureSupport.DangerZoneScreen(onBack, viewModel ?: viewModel())

/**
 * Unlike EventsScreenKt.EventsScreen, this version accepts a null model and resolves it from the
 * route.
 */
@Composable
fun EventsScreen(onBack: () -> Unit, viewModel: AppUsageViewModel?) =
    FutureSupport.EventsScreen(onBack, viewModel ?: viewModel())

/** Whether a paid plan is active, as the settings hub reads it. */
internal val Entitlements.hasPremium: Boolean get() = premium
