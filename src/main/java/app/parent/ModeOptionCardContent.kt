/*
 * Draws the body of a selectable mode card: an icon, then a title above a subtitle, then a radio
 * button, all in one row. The selected flag drives three visuals at once: the icon tint, the title
 * weight and the radio button's checked state.
 */
package app.parent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme2.Spacing

internal class ModeOptionCardContent(
    private val selected: Boolean,
    private val icon: ImageVector,
    private val title: String,
    private val subtitle: String
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        Row(
            modifier = Modifier.padding(Spacing.large),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selected cards tint the icon with the primary color. Others use the muted
            // onSurfaceVariant color that the subtitle also uses.
            val tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            // The content description is null, so accessibility services treat the icon as
            // decorative.
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = tint,
                modifier = Modifier.size(24.dp)
            )
            // After a medium gap, the text column's weight of 1f takes all the width left over.
            // This pushes the radio button to the row's end.
            Spacer(modifier = Modifier.width(Spacing.medium))

            // Title and subtitle
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
                )
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            // With onClick set to null, the button takes no clicks of its own and only shows the
            // selected state.
            RadioButton(
                selected = selected,
                onClick = null
            )
        }
    }
}
