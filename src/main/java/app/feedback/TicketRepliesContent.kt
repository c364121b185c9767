/*
 * Lists label and value pairs as info rows inside one settings group, with dividers between the
 * rows.
 */
package app.feedback

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.compose.SettingsComponents

private class TicketRepliesContent(
    private val items: List<Pair<String, String>>,
) {
    @Composable
    fun LazyItemScope.Item() {
        SettingsComponents.settingsGroup {
            Body()
        }
    }

    @Composable
    fun ColumnScope.Body() {
        // With three items lastIndex is 2, so rows 0 and 1 get dividers; a single item shows none.
        items.forEachIndexed { index, (label, value) ->
            // Every row but the last one shows a divider
            SettingsComponents.infoRow(label, value = value, showDivider = index < items.lastIndex)
        }
    }
}
