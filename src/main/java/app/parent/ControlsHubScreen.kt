/*
 * Renders the controls hub from LimitsViewModel's state. It collects uiState into Compose state,
 * then fills a lazy column with the optional warning banner and one settings group of three
 * navigation rows. Each row's click is wired straight to the matching callback, so the caller
 * decides where each row leads.
 */
package app.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Apps
import androidx.compose.material.icons.rounded.HourglassTop
import androidx.compose.material.icons.rounded.Timer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing
import app.ui.compose.AppScaffold
import app.ui.compose.BannerStatus
import app.ui.compose.SettingsComponents
import app.ui.compose.StatusBanner
import ui.parent.overrides.LimitsViewModel

/**
 * The controls tab: the way into the apps list, the global limits and the overrides. A warning
 * shows on top while an override has switched every restriction off.
 */
@Composable
fun ControlsHubScreen(
    onOpenApps: () -> Unit,
    onOpenLimits: () -> Unit,
    onOpenOverrides: () -> Unit,
    viewModel: LimitsViewModel,
) {
    // collectAsState keeps the screen subscribed while it is in composition, and the delegate
    // makes every read of state return the latest value. A change to allRestrictionsDisabled
    // therefore recomposes the list and shows or removes the banner.
    val state by viewModel.uiState.collectAsState()
    // The padding that AppScaffold passes in is applied to the column first, then
    // Spacing.defaultSpacing insets the items within it.
    AppScaffold(title = stringResource(R.string.nav_controls)) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(Spacing.defaultSpacing),
            verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        ) {
            // The banner is its own item, added only while the flag is true; otherwise the group
            // is the list's first item.
            if (state.allRestrictionsDisabled) {
                item {
                    StatusBanner(
                        title = stringResource(R.string.parent_controls_hub_warn_title),
                        message = stringResource(R.string.parent_controls_hub_warn_msg),
                        status = BannerStatus.Warning,
                    )
                }
            }
            item {
                // One item holds the whole group, so the three rows scroll together and keep their
                // order.
                SettingsComponents.settingsGroup {
                    // Icons pass a null contentDescription, so accessibility services read each
                    // row through its text.
                    SettingsComponents.navigationRow(
                        title = stringResource(R.string.apps_list_title),
                        onClick = onOpenApps,
                        subtitle = stringResource(R.string.controls_hub_apps_subtitle),
                        icon = { Icon(Icons.Rounded.Apps, contentDescription = null) },
                        hasDivider = true,
                    )
                    SettingsComponents.navigationRow(
                        title = stringResource(R.string.controls_hub_limits_title),
                        onClick = onOpenLimits,
                        subtitle = stringResource(R.string.controls_hub_limits_subtitle),
                        icon = { Icon(Icons.Rounded.HourglassTop, contentDescription = null) },
                        hasDivider = true,
                    )
                    // This row passes no hasDivider, unlike the two above it.
                    SettingsComponents.navigationRow(
                        title = stringResource(R.string.overrides_title),
                        onClick = onOpenOverrides,
                        subtitle = stringResource(R.string.controls_hub_overrides_subtitle),
                        icon = { Icon(Icons.Rounded.Timer, contentDescription = null) },
                    )
                }
            }
        }
    }
}
