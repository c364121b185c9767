/*
 * Builds the windows editor as a lambda with a ColumnScope receiver, which the caller runs inside
 * its own column, so the function itself is not composable. It reads the selected day, the per-day
 * window lists and the enabled days from the RulesState it is given. Every edit goes back through
 * AppRulesViewModel, except adding, which goes to the caller's onClick.
 */
package app.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.compose.ChipGroups
import app.theme2.Spacing
import java.util.Locale

// Content of the "windows" settings group: day picker, the day's windows and copy actions.
fun RulesEditorWindowsCard(
    state: RulesState,
    viewModel: AppRulesViewModel,
    onClick: () -> Unit,
    locale: Locale
): @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.padding(Spacing.large)) {
        Text(
            text = stringResource(R.string.rules_windows_header),
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(modifier = Modifier.size(Spacing.medium))
        // Days are plain integers 1 through 7. Each chip's text comes from dayLabel with the given
        // locale, and tapping a chip passes its number to selectDay.
        val dayItems = (1..7).toList()
        val selectedDay = state.selectedDay
        ChipGroups.singleChipGroup(
            dayItems,
            selectedDay,
            viewModel::selectDay,
            { day -> Text(dayLabel(day, locale)) }
        )
        Spacer(modifier = Modifier.size(Spacing.medium))
        // A day with no key in windowsByDay is treated as an empty list, so it shows the empty-day
        // message.
        val entriesForDay = state.windowsByDay[state.selectedDay] ?: emptyList()
        if (entriesForDay.isEmpty()) {
            Text(
                text = stringResource(R.string.rules_windows_empty_day),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        } else {
            // Only the position within the selected day's list reaches removeWindow, not the day
            // itself, so removal depends on the view model resolving that index against the same
            // selected day.
            entriesForDay.forEachIndexed { index, rule ->
                WindowRow(window = rule, onDelete = { viewModel.removeWindow(index) })
            }
        }
        Spacer(modifier = Modifier.size(Spacing.medium))
        // Adding a window is handed to the caller's onClick rather than to a view model method.
        OutlinedButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(text = stringResource(R.string.rules_windows_add))
        }
        Spacer(modifier = Modifier.size(Spacing.small))
        val enabledDays = state.enabledDays
        val summary = if (enabledDays.isEmpty()) {
            stringResource(R.string.rules_windows_no_enabled_days)
        } else {
            // Out-of-range values are dropped, repeats removed and the rest sorted, so enabled
            // days [7, 1, 7, 9] become the labels for 1 and 7 joined with ", ".
            stringResource(
                R.string.rules_windows_enabled_days,
                enabledDays.filter { it in 1..7 }
                    .distinct()
                    .sorted()
                    .joinToString(", ") { day -> dayLabel(day, locale) }
            )
        }
        Text(
            text = summary,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = Spacing.extraSmall),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small)
        ) {
            // The weekend copy is disabled while enabledDays is empty, but the copy-to-all button
            // beside it has no such condition. weight(1f) on both buttons splits the row evenly.
            OutlinedButton(
                onClick = viewModel::copyDayToWeekend,
                modifier = Modifier.weight(1f),
                enabled = enabledDays.isNotEmpty()
            ) {
                Text(text = stringResource(R.string.rules_windows_copy_weekend))
            }
            OutlinedButton(
                onClick = viewModel::copyDayToAllDays,
                modifier = Modifier.weight(1f)
            ) {
                Text(text = stringResource(R.string.rules_windows_copy_all))
            }
        }
    }
}
