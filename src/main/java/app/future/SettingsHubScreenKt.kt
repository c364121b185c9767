@file:JvmName("SettingsHubScreenKt")

package app.future

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.home.AccountViewModel
import app.ui.settings.ParentSettingsViewModel

/** The settings hub's row icon, under the facade name of the hub's own file. */
@Composable
@JvmName("HubIcon")
fun HubIconOfHub(icon: ImageVector, tint: Color = MaterialTheme.colorScheme.primary) = FutureSupport.HubIcon(icon, tint)

/** The settings hub, under the facade name of the hub's own file. */
@Composable
@JvmName("SettingsHubScreen")
fun SettingsHubScreenOfHub(
    onOpenAppearance: () -> Unit, onOpenBehaviour: () -> Unit, onOpenSecurity: () -> Unit, onOpenServer: () -> Unit,
    onOpenProfiles: () -> Unit, onOpenFamily: () -> Unit, onOpenBackup: () -> Unit, onOpenBilling: () -> Unit,
    onOpenAccount: () -> Unit, onOpenAbout: () -> Unit, onOpenFeedback: () -> Unit, onOpenAdminFeedback: () -> Unit,
    onOpenDanger: () -> Unit, viewModel: ParentSettingsViewModel, accountViewModel: AccountViewModel,
) = FutureSupport.SettingsHubScreen(
    onOpenAppearance, onOpenBehaviour, onOpenSecurity, onOpenServer, onOpenProfiles, onOpenFamily, onOpenBackup,
    onOpenBilling, onOpenAccount, onOpenAbout, onOpenFeedback, onOpenAdminFeedback, onOpenDanger, viewModel, accountViewModel,
)
