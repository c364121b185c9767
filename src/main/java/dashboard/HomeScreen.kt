/*
 * Composes the parent's phone home from three view models: usage reports, setup health and the
 * account sign-in flag. Each is collected as Compose state, so the screen redraws when any of them
 * emits. The lazy column shows an optional setup banner, then the stats row, the most-used app and
 * a group of navigation rows. All navigation is handed back through the callback parameters; the
 * screen itself holds no state.
 */
package dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BarChart
import androidx.compose.material.icons.rounded.Inbox
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.material.icons.rounded.VerifiedUser
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.parent.SetupHealthViewModel
import app.reports.AppUsageViewModel
import app.reports.durationText
import app.theme2.Spacing
import app.ui.compose.AppScaffold
import app.ui.compose.BannerStatus
import app.ui.compose.SettingsComponents
import app.ui.compose.StatusBanner
import app.ui.home.AccountViewModel
import app.ui.home.StatsRowItem

/**
 * The parent's home on a phone: a warning while setup checks fail, today's usage figures, and the
 * way into controls, reports, setup health and premium. The top bar locks the parent session and,
 * for a signed-in admin, opens the feedback inbox.
 */
@Composable
fun HomeScreen(
    onOpenHealth: () -> Unit,
    onOpenControls: () -> Unit,
    onOpenReports: () -> Unit,
    onOpenBilling: () -> Unit,
    onLock: () -> Unit,
    onOpenAdminFeedback: () -> Unit,
    reportsViewModel: AppUsageViewModel,
    healthViewModel: SetupHealthViewModel,
    accountViewModel: AccountViewModel,
    modifier: Modifier = Modifier,
) {
    // This is kept as a State object, not delegated, because StatsRowItem takes the State itself
    // and the most-used row reads it through value.
    val reports = reportsViewModel.uiState.collectAsState()
    val health by healthViewModel.state.collectAsState()
    // When this is false, the inbox action is left out and only the lock button remains in the top
    // bar.
    val adminSignedIn by accountViewModel.loggedIn.collectAsState()
    AppScaffold(
        title = stringResource(R.string.app_name),
        modifier = modifier,
        actions = {
            if (adminSignedIn) {
                IconButton(onClick = onOpenAdminFeedback) {
                    Icon(Icons.Rounded.Inbox, contentDescription = stringResource(R.string.admin_feedback_title))
                }
            }
            IconButton(onClick = onLock) {
                Icon(Icons.Rounded.Lock, contentDescription = stringResource(R.string.parent_lock))
            }
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(Spacing.defaultSpacing),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            // The banner gets its own item only when at least one check is incomplete, so a fully
            // set-up device starts directly with the stats.
            val incomplete = health.incomplete
            if (incomplete.isNotEmpty()) {
                item {
                    // The count goes into the message, so three incomplete checks give the warning
                    // string formatted with 3. Its action opens the same health screen as the
                    // navigation row further down.
                    StatusBanner(
                        title = stringResource(R.string.home_setup_warning_title),
                        message = stringResource(R.string.home_setup_warning_message, incomplete.size),
                        status = BannerStatus.Warning,
                        actionLabel = stringResource(R.string.home_setup_warning_action),
                        onAction = onOpenHealth,
                    )
                }
            }
            // StatsRowItem is built from the reports State and then applied to this item's scope.
            item { StatsRowItem(reports)(this) }
            item {
                SettingsComponents.settingsGroup {
                    // mostUsed can be null. The row then shows the empty text and no subtitle
                    // instead of a duration.
                    val top = reports.value.mostUsed
                    SettingsComponents.valueRow(
                        title = stringResource(R.string.parent_home_most_used_title),
                        value = top?.totalMs?.durationText() ?: stringResource(R.string.parent_home_most_used_empty),
                        subtitle = top?.label,
                    )
                }
            }
            // The four rows share one group. The first three set hasDivider, and the last leaves
            // it at its default because nothing follows it.
            item {
                SettingsComponents.settingsGroup {
                    SettingsComponents.navigationRow(
                        title = stringResource(R.string.nav_controls),
                        onClick = onOpenControls,
                        icon = { Icon(Icons.Rounded.Tune, contentDescription = null) },
                        hasDivider = true,
                    )
                    SettingsComponents.navigationRow(
                        title = stringResource(R.string.reports_title),
                        onClick = onOpenReports,
                        icon = { Icon(Icons.Rounded.BarChart, contentDescription = null) },
                        hasDivider = true,
                    )
                    // This row and the warning banner both call onOpenHealth.
                    SettingsComponents.navigationRow(
                        title = stringResource(R.string.nav_setup_health),
                        onClick = onOpenHealth,
                        icon = { Icon(Icons.Rounded.VerifiedUser, contentDescription = null) },
                        hasDivider = true,
                    )
                    // The premium row is the last in the group.
                    SettingsComponents.navigationRow(
                        title = stringResource(R.string.premium_header),
                        onClick = onOpenBilling,
                        icon = { Icon(Icons.Rounded.Star, contentDescription = null) },
                    )
                }
            }
        }
    }
}
