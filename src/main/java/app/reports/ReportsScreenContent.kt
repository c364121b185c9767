/*
 * Renders a reports screen as a class invoked like a composable function: a period chip row and a
 * timestamp header sit above either a loading indicator or a lazy list of report items. Each
 * recomposition reads the shared ReportsUiState, period taps go to the view model, and the list
 * body is delegated to reportItems.
 */
package app.reports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core.DateFormatter
import app.theme2.Spacing
import app.ui.compose.ChipGroups
import app.ui.compose.LoadingState
import java.util.Locale

internal class ReportsScreenContent(
    private val state: State<ReportsUiState>,
    private val locale: Locale,
    private val itemContent: () -> Unit,
    private val viewModel: AppUsageViewModel,
) {
    // The scaffold's padding is not applied here.
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The outer column stacks the fixed header above the list area, which takes the remaining
        // height.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Column(
                modifier = Modifier.padding(horizontal = Spacing.defaultSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val rangeState = state.value
                // Every ReportPeriod entry becomes a chip; a tap calls viewModel.setRange instead
                // of changing local state, so the new selection appears only once the view model
                // updates the state.
                ChipGroups.singleChipGroup(items = ReportPeriod.entries, selected = rangeState.range, onSelect = viewModel::setRange, label = { Text(itemLambda(it)) })
                Spacer(Modifier.height(Spacing.extraSmall))
                val calendarType = state.value.calendarType
                // The header shows the time read at recomposition, formatted for the state's
                // calendar type and locale, so it does not advance on its own.
                val text = DateFormatter.format(System.currentTimeMillis(), type = calendarType, locale = locale, showTime = 2)
                Text(text = text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            }
            // While loading is true the list leaves composition, so its default scroll position is
            // reset after each load.
            if (state.value.loading) {
                LoadingState()
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(Spacing.defaultSpacing),
                    verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                ) {
                    // The State object itself is passed, so the items read its current value when
                    // they compose.
                    reportItems(state = state, locale = locale, itemContent = itemContent)
                }
            }
        }
    }
}
