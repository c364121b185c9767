/*
 * Renders a card body as a padded column with a large title and a smaller note in the theme's
 * outline color. Both texts come from string resources. It needs a ColumnScope receiver, so it is
 * called from inside a column's content lambda.
 */
package app.devicefamily

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import com.dramenia.hooshyarak.R

/**
 * Card content on the family devices screen: a title and an outlined note.
 */
object CardContentLambda {
    @Composable
    operator fun ColumnScope.invoke() {
        // The inner column adds extra-large padding on every side and a small gap between the
        // title and the note.
        Column(
            Modifier.padding(Spacing.extraLarge),
            verticalArrangement = Arrangement.spacedBy(Spacing.small),
        ) {
            Text(stringResource(R.string.device_inactive_title), style = MaterialTheme.typography.titleLarge)
            Text(stringResource(R.string.local_only_note), color = MaterialTheme.colorScheme.outline, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
