/*
 * Shows the bedtime start and end as two tappable rows, each formatted as HH:MM from a
 * minute-of-day value in the rules state. Tapping a row writes which bound was picked into the
 * shared picker state, so whatever observes it can open the matching picker. A note is added below
 * the rows whenever the end does not come after the start.
 */
package app.parent

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing
import app.ui.compose.SettingsComponents

@Composable
internal fun AnimatedVisibilityScope.GlobalRulesTimeContent(
    rulesState: State<GlobalRulesUiState>,
    showPicker: MutableState<GlobalRulesPickerState?>,
) {
    Column {
        val startDesc = stringResource(R.string.global_rules_bedtime_start_desc)
        val endDesc = stringResource(R.string.global_rules_bedtime_end_desc)
        val sMin = rulesState.value.bedtimeStartMinute
        // Whole hours come from integer division and the remainder gives the minutes, so 1290
        // becomes "21:30" and 5 becomes "00:05".
        val startTime = "%02d:%02d".format(sMin / 60, sMin % 60)
        val eMin = rulesState.value.bedtimeEndMinute
        val endTime = "%02d:%02d".format(eMin / 60, eMin % 60)
        
        // The click only sets the shared picker state. The row itself never edits the bedtime
        // minutes.
        SettingsComponents.valueRow(
            title = startDesc,
            value = startTime,
            onClick = { showPicker.value = GlobalRulesPickerState.BEDTIME_START },
            enabled = true,
        )
        SettingsComponents.valueRow(
            title = endDesc,
            value = endTime,
            onClick = { showPicker.value = GlobalRulesPickerState.BEDTIME_END },
            enabled = true,
        )
        // This note appears when the end minute is not later than the start minute.
        if (rulesState.value.bedtimeEndMinute <= rulesState.value.bedtimeStartMinute) {
            // Equal values, such as 1320 and 1320, also show the note. So does a span that crosses
            // midnight, since 21:30 to 07:00 compares 1290 against 420.
            Text(
                text = stringResource(R.string.global_rules_bedtime_invalid),
                modifier = Modifier.padding(start = Spacing.large, end = Spacing.large, bottom = Spacing.medium),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
