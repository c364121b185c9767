/*
 * Adds one lazy-list item holding a caption and a row of two outlined buttons, whose clicks write
 * true or false into a tri-state flag owned by the caller. Null is never written here, so
 * returning the flag to null happens outside this code.
 */
package app.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing

// Label followed by two equally wide buttons that both act on the shared bulk-action state
fun LazyListScope.AppsListButtonsItem(bulkAction: MutableState<Boolean?>) {
    // The caption and the button row share one item block, so they scroll and are recycled
    // together as a single list entry.
    item {
        Text(
            text = stringResource(R.string.exp_apps_list_applies_to),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            modifier = Modifier.padding(top = Spacing.large),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Spacing.small),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.Top,
        ) {
            // Giving weight(1f) to both buttons splits the width left after the small gap equally
            // between them. This first button sets the flag to true.
            OutlinedButton(
                onClick = { bulkAction.value = true },
                modifier = Modifier.weight(1f),
                content = appsListFirstButtonContent,
            )
            // Sets the flag to false, the opposite value written by the first button.
            OutlinedButton(
                onClick = { bulkAction.value = false },
                modifier = Modifier.weight(1f),
                content = appsListSecondButtonContent,
            )
        }
    }
}
