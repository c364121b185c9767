/*
 * Shows the total daily limit in minutes as a padded duration stepper. The value is read from
 * uiState, and each change goes directly to setTotalLimit.
 */
package app.parent

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.Spacing
import app.ui.compose.DurationStepper

/**
 * The AnimatedVisibilityScope receiver means this can only be called inside an AnimatedVisibility
 * content block.
 */
@Composable
fun AnimatedVisibilityScope.GlobalRulesTotalLimit(
    viewModel: ControlsViewModel,
    uiState: State<GlobalRulesUiState>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(Spacing.large),
    ) {
        // Gives the stepper a floor of 15 minutes, steps of 15 minutes and preset choices from 60
        // to 240 minutes.
        DurationStepper(
            value = uiState.value.totalLimitMinutes,
            onValueChange = viewModel::setTotalLimit,
            min = 15,
            step = 15,
            items = listOf(60, 90, 120, 180, 240),
        )
    }
}
