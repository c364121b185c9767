package app.reports

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Content of the settings group that wraps a single event row.
fun itemLambdaJavaClass(event: EventItem, state: State<ReportsUiState>): @Composable ColumnScope.() -> Unit = {
    EventRow(event, state.value.calendarType)
}
