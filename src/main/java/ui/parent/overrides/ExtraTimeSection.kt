/*
 * Builds the extra-time group: a button that raises the shared dialogState flag, a label naming
 * the selected app, a minute stepper and an add button. All shown values come from
 * OverridesUiState on each composition. The stepper calls setExtraMinutes and the add button calls
 * addExtraTime on LimitsViewModel. dialogState is shared with the caller, and this class only ever
 * sets it to true.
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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing
import app.ui.compose.DurationStepper

class ExtraTimeSection(
    val viewModel: LimitsViewModel,
    val dialogState: MutableState<Boolean>,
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
                text = stringResource(R.string.limits_extra_desc),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(modifier = Modifier.height(Spacing.medium))

            // The lambda only sets the flag to true and never back to false.
            val openDialog = remember { { dialogState.value = true } }
            // The label is the first candidate app whose packageName equals selectedPackage. With
            // no selection, or no matching candidate, it falls back to the pick prompt string.
            OutlinedButton(
                onClick = openDialog,
                modifier = Modifier.fillMaxWidth()
            ) { Text(uiState.value.candidateApps.firstOrNull { it.packageName == uiState.value.selectedPackage }?.label ?: stringResource(R.string.parent_overrides_app_pick)) }

            Spacer(modifier = Modifier.height(Spacing.medium))

            val extraMinutes = uiState.value.extraMinutes
            val onMinutesChange = remember(viewModel) { viewModel::setExtraMinutes }
            // Unlike the bedtime stepper, no max is passed here, so DurationStepper's own default
            // applies.
            DurationStepper(
                value = extraMinutes,
                onValueChange = onMinutesChange,
                step = 15,
                min = 15,
                items = listOf(15, 30, 45, 60),
            )

            Spacer(modifier = Modifier.height(Spacing.medium))

            val addExtraTime = remember(viewModel) { viewModel::addExtraTime }
            // The button is disabled until an app is selected, so it can only trigger addExtraTime
            // once selectedPackage is non-null.
            Button(
                onClick = addExtraTime,
                modifier = Modifier.fillMaxWidth(),
                enabled =uiState.value.selectedPackage != null
                , content = ButtonLabelLambda)
        }
    }
}
