/*
 * Adds one lazy list item per event and wraps each event's row content in a settings group.
 */
package app.reports

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.ui.compose.SettingsComponents.settingsGroup as SettingsGroup

// One settings group per event.
fun LazyListScope.eventItems(events: List<EventItem>, state: State<ReportsUiState>) {
    // The State itself is passed, not its value, so each row reads calendarType when it composes.
    items(events) { event ->
        SettingsGroup(content = itemLambdaJavaClass(event, state))
    }
}
