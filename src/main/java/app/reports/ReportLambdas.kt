/*
 * Supplies two lazy-list item builders: a reports section header whose trailing export icon
 * appears only with events in range, and a settings row leading to plan management with a subtitle
 * derived from entitlements.
 */
package app.reports

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.compose.SettingsComponents.navigationRow
import app.ui.compose.SettingsComponents.sectionHeader
import app.ui.compose.SettingsComponents.settingsGroup
import app.ui.settings.AccountUiState
import app.util2.AppHelpers

internal fun reportEventsHeader(
    onClick: () -> Unit,
    state: State<ReportsUiState>,
): @Composable LazyItemScope.() -> Unit = {
    sectionHeader(
        title = stringResource(R.string.nav_reports),
        trailing = {
            // The export action is only offered when there are events in range.
            if (!state.value.allRangeEvents.isEmpty()) {
                TextButton(
                    onClick = onClick
                ) {
                    // With no text in the button, this content description is its only accessible
                    // label.
                    Icon(
                        imageVector = Icons.Filled.FileUpload,
                        contentDescription = stringResource(
                            R.string.export_events
                        )
                    )
                }
            }
        }
    )
}

internal fun accountPlanGroup(
    onClick: () -> Unit,
    state: State<AccountUiState>,
): @Composable LazyItemScope.() -> Unit = {
    settingsGroup {
        val accountRuntime = state.value
        val entitlementState = accountRuntime.entitlements
        val localPlan = entitlementState.plan
        // Subtitle order: inactive entitlements show plan_free; an active plan whose kind is
        // exactly "lifetime" shows the lifetime text; otherwise the tier badge resource is used,
        // or plan_subscriber when tierBadgeRes yields null. A null plan while active skips the
        // lifetime case and passes a null tier.
        navigationRow(
            title = stringResource(R.string.manage_plan),
            onClick = onClick,
            subtitle = if (!entitlementState.active) stringResource(R.string.plan_free) else if (localPlan?.kind == "lifetime") stringResource(R.string.plan_lifetime_member_detailed) else stringResource(AppHelpers.tierBadgeRes(localPlan?.tier)?.toInt() ?: R.string.plan_subscriber),
        )
    }
}
