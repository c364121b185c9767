/*
 * Draws the daily limit controls for a restricted app: a switch that turns the limit on or off,
 * followed by a minute stepper that is shown only while the limit is on. Both controls write
 * through the view model and read back from the shared UI state.
 */
package app.parent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.model2.RuleMode
import app.theme2.Spacing
import app.ui.compose.DurationStepper
import app.ui.compose.SettingsComponents

class DailyLimitSettings(
    private val viewModel: AppRulesViewModel,
    private val uiState: State<RulesEditorUiState>
) {
    @Composable
    fun ColumnScope.Content() {
        // The switch is disabled in any mode but RESTRICTED, and its hint subtitle appears only
        // while the limit is off.
        SettingsComponents.switchRow(
            title = stringResource(R.string.daily_limit),
            checked = uiState.value.dailyLimitEnabled,
            onCheckedChange = viewModel::setDailyLimitEnabled,
            subtitle = if (uiState.value.dailyLimitEnabled) null else stringResource(R.string.set_a_daily_time_limit),
            enabled = uiState.value.mode == RuleMode.RESTRICTED
        )

        if (uiState.value.dailyLimitEnabled) {
            // The stepper moves in 15-minute steps, never goes below 15 minutes and offers presets
            // from a quarter hour up to two hours.
            DurationStepper(
                value = uiState.value.dailyLimitMinutes,
                onValueChange = viewModel::setDailyLimit,
                modifier = Modifier.padding(Spacing.large),
                step = 15,
                min = 15,
                items = listOf(15, 30, 45, 60, 90, 120)
            )
        }
    }
}
