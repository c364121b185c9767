@file:JvmName("ListItemContent")

package dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.parent.SetupHealthViewModel
import app.reports.AppUsageViewModel
import app.ui.home.AccountViewModel

/**
 * The "home" route on a phone (ChildNavContent's parent branch). Null view models are taken from
 * Hilt for the route; a null [modifier] is the plain one.
 */
@Composable
fun Content(
    onOpenHealth: () -> Unit,
    onOpenControls: () -> Unit,
    onOpenReports: () -> Unit,
    onOpenBilling: () -> Unit,
    onLock: () -> Unit,
    onOpenAdminFeedback: () -> Unit,
    modifier: Modifier?,
    reportsViewModel: AppUsageViewModel?,
    healthViewModel: SetupHealthViewModel?,
    accountViewModel: AccountViewModel?,
) {
    HomeScreen(
        onOpenHealth, onOpenControls, onOpenReports, onOpenBilling, onLock, onOpenAdminFeedback,
        reportsViewModel ?: hiltViewModel(),
        healthViewModel ?: hiltViewModel(),
        accountViewModel ?: hiltViewModel(),
        modifier ?: Modifier,
    )
}
