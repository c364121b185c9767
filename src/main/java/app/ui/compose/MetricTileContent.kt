/*
 * Returns a Column-scope lambda that lays out a metric tile inside large padding. The tile stacks
 * a muted label, a single-line value and an optional single-line hint in the primary color,
 * aligned to the top and start.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.Spacing

/**
 * The returned lambda does nothing until a caller invokes it with a ColumnScope receiver. It then
 * places its own Column inside that scope.
 */
internal fun MetricTileContent(
    label: String,
    value: String,
    hint: String?,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(Spacing.large),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
        Spacer(modifier = Modifier.height(Spacing.extraSmall))
        // A value wider than the tile is cut to one line rather than wrapping onto a second.
        Text(
            text = value,
            style = MaterialTheme.typography.titleLarge,
            maxLines = 1,
        )
        // A null hint adds nothing to the column, not even a spacer.
        if (hint != null) {
            Text(
                text = hint,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
            )
        }
    }
}
