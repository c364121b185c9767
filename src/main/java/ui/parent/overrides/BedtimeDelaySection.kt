/*
 * Lays out the bedtime-delay controls in a column, reading bedtimeStartMinute and
 * bedtimeDelayMinutes from the shared OverridesUiState and sending edits to LimitsViewModel. With
 * no bedtime start set, only the description texts render. Otherwise the start time and the
 * shifted end time are shown, a stepper feeds setBedtimeDelay, and the button calls
 * addBedtimeDelay. Because uiState.value is read during composition, each state change recomposes
 * the section with fresh values.
 */
package ui.parent.overrides

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing
import app.ui.compose.DurationStepper

class BedtimeDelaySection(
    val viewModel: LimitsViewModel,
    val uiState: State<OverridesUiState>
    ) {
    @Composable // content of a SettingsGroup
    fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(Spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.limits_delay_desc),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )

            val bedtimeStart = uiState.value.bedtimeStartMinute
            // A null start means there is no bedtime window, so the delay controls are skipped
            // entirely.
            if (bedtimeStart == null) {
                Spacer(modifier = Modifier.height(Spacing.small))
                Text(
                    text = stringResource(R.string.limits_delay_no_window),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                // This returns from the Column lambda only, ending the column's content early, so
                // the stepper and button below never compose in this case.
                return@Column
            }
            Spacer(modifier = Modifier.height(Spacing.small))

            // Minutes are counted from midnight. For example, a start of 1380 (23:00) plus a delay
            // of 90 gives 1470, and 1470 % 1440 = 30, which is shown as 00:30.
            val delayMinutes = uiState.value.bedtimeDelayMinutes
            // wraps past midnight
            val endMinute = (bedtimeStart + delayMinutes) % 1440

            Text(
                text =
                    stringResource(
                        R.string.limits_delay_shifts_desc,
                        "%02d:%02d".format((bedtimeStart / 60), bedtimeStart % 60),
                        "%02d:%02d".format((endMinute / 60), endMinute % 60)
                    ),
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(Spacing.medium))

            // remember keyed on viewModel keeps the same function reference across recompositions,
            // so the stepper is not handed a new lambda each time.
            val onMinutesChange = remember(viewModel) { viewModel::setBedtimeDelay }
            // Step, bounds and presets are passed to DurationStepper. The chosen minutes go
            // straight to setBedtimeDelay and come back through uiState.
            DurationStepper(
                delayMinutes,
                onMinutesChange,
                step = 15,
                min = 15,
                max = 240,
                items = listOf(15, 30, 60, 90, 120),
            )

            Spacer(modifier = Modifier.height(Spacing.medium))

            val addBedtimeDelay = remember(viewModel) { viewModel::addBedtimeDelay }
            Button(
                onClick = addBedtimeDelay,
                modifier = Modifier.fillMaxWidth()
                , content = ButtonLabelLambda)
        }
    }
}
