@file:JvmName("NavGraphHelpers")

package app.settings

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.settings.AccountScreen
import app.ui.settings.ParentSettingsViewModel2

/** The settings/account route: the account screen; a null [viewModel] takes the route's own. */
@Composable
fun content(onBack: () -> Unit, onOpenBilling: () -> Unit, viewModel: ParentSettingsViewModel2?) =
    AccountScreen(onBack, onOpenBilling, viewModel ?: hiltViewModel())

/** The account screen under the name the parent's nav host gives it. */
@Composable
fun ParentSettingsScreen(onBack: () -> Unit, onOpenBilling: () -> Unit, viewModel: ParentSettingsViewModel2?) =
    content(onBack, onOpenBilling, viewModel)
