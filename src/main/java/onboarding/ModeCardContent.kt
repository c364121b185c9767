/*
 * Lays out one mode card's content as ColumnScope content: a tinted icon on the left and, beside
 * it, a title, a muted description and an optional highlighted label stacked top to bottom. All
 * four values come in through the constructor.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme2.Spacing

private class ModeCardContent(
    private val icon: ImageVector,
    private val title: String,
    private val description: String,
    private val label: String?,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(
        scope: ColumnScope
    ) = with(scope) {
        // The padding is on the Row, so it frames the icon and text together inside the caller's
        // container.
        Row(
            modifier = Modifier.padding(Spacing.large),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.width(Spacing.large))
            // weight(1f) comes from the enclosing Row and gives the text column all width left
            // after the icon and spacer, so long text wraps instead of widening the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = description,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
                // A null label emits no Text at all, so the card is only as tall as its title and
                // description.
                if (label != null) {
                    Text(
                        text = label,
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
        }
    }
}
