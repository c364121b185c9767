/*
 * Shows a switch for the total daily limit and, below it, the limit picker, which animates in and
 * out with the switch. The switch and the picker read the same uiState, and changes go to the view
 * model, so the picker appears only once the view model's state reports totalLimitEnabled.
 */
package app.parent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.compose.SettingsComponents.switchRow

@Composable
fun ColumnScope.GlobalRulesSettingsGroup(
    viewModel: ControlsViewModel,
    uiState: State<GlobalRulesUiState>
) {
    // The switch holds no local state; it shows the value from uiState and reports each toggle to
    // setTotalLimitEnabled.
    switchRow(
        title = stringResource(R.string.limit_total_daily),
        subtitle = stringResource(R.string.limit_total_daily_desc),
        checked = uiState.value.totalLimitEnabled,
        onCheckedChange = viewModel::setTotalLimitEnabled,
    )
    AnimatedVisibility(
        visible = uiState.value.totalLimitEnabled,
        enter = fadeIn() + expandVertically(),
        exit = fadeOut() + shrinkVertically(),
    ) {
        // AnimatedVisibility's content block supplies the AnimatedVisibilityScope receiver that
        // GlobalRulesTotalLimit requires.
        GlobalRulesTotalLimit(viewModel, uiState)
    }
}
