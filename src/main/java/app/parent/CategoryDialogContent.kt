/*
 * Builds the body of the dialog for choosing an app's category: the app label, a hint, then one
 * radio row per category. A tap anywhere on a row reports that category through onSelect. The
 * radio marks whichever category the entry currently holds, so the selection changes only when the
 * caller supplies a new entry.
 */
package app.parent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.model2.AppCategory
import app.theme2.Spacing

/** Zawartość dialogu kategoryzacji aplikacji. */
@Composable
private fun CategoryDialogContent(
    dialogState: app.parent.AppListEntry,
    onSelect: (AppCategory) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = dialogState.label,
            style = MaterialTheme.typography.titleSmall,
        )
        Text(
            text = stringResource(UiText.AppsList.CategoryDialogHint),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Iterating AppCategory.entries keeps the rows in declaration order and gives every
        // category its own row.
        for (category in AppCategory.entries) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(category) }
                        .padding(vertical = Spacing.small),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // onClick is null so the button takes no clicks of its own; the row's clickable
                // handles them.
                RadioButton(
                    selected = dialogState.category == category,
                    onClick = null,
                )
                Spacer(Modifier.width(Spacing.small))
                // The when has no else branch, so adding an AppCategory value fails to compile
                // until it gets a label here.
                val labelRes =
                    when (category) {
                        AppCategory.Allowed -> UiText.AppsList.CategoryAllowLabel
                        app.model2.AppCategory.Canceled -> UiText.AppsList.CategoryLimitLabel
                        app.model2.AppCategory.Blocked -> UiText.AppsList.CategoryBlockLabel
                    }
                Text(text = stringResource(labelRes))
            }
        }
    }
}
