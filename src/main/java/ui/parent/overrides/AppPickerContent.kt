/*
 * Lists the given apps as rows with radio buttons and reports the tapped app through onSelect. An
 * app counts as selected when its packageName equals selected, and a null selected marks none. An
 * empty list shows a message instead. The caller holds the selection; this list keeps no selection
 * state of its own.
 */
package ui.parent.overrides

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R as Res
import app.theme2.Spacing

@Composable
fun AppPickerContent(
    selected: String?,
    options: List<AppChoice>,
    onSelect: (AppChoice) -> Unit,
) {
    // The early return after the message means no scrolling column is built for an empty list.
    if (options.isEmpty()) {
        Text(
            stringResource(Res.string.overrides_no_installed_apps),
            style = MaterialTheme.typography.bodySmall
        )
        return
    }
    // Every row is composed at once inside a scrolling column.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        for (app in options) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(app) }
                    .padding(vertical = Spacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The null onClick lets the row's clickable handle the tap, so the two do not both
                // respond.
                RadioButton(selected = selected == app.packageName, onClick = null)
                Spacer(Modifier.width(Spacing.small))
                Text(app.label)
            }
        }
    }
}
