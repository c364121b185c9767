/*
 * Draws one horizontal row promoting premium: a star icon, a title and body stacked in a column,
 * and an active label at the far end. The content is a ColumnScope extension, so callers place it
 * inside a Column. It takes no parameters and reads no state. All text comes from string
 * resources, and all colors and type styles come from the Material theme.
 */
package ui.parent.billing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme2.Spacing
import com.dramenia.hooshyarak.R

internal object PremiumUpsellContent {
    @Composable
    fun ColumnScope.Content() {
        // The row is padded by Spacing.large on every side. Its children are centered vertically,
        // so the 24 dp icon and the trailing label line up with the middle of the text column,
        // which may be up to three lines tall.
        Row(
            modifier =
                Modifier
                    .padding(Spacing.large),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null contentDescription makes accessibility services treat the star as decorative
            // and skip it.
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
            Spacer(modifier = Modifier.width(Spacing.medium))
            // weight(1f) gives this column all the width left after the icon, both spacers and the
            // trailing label are measured. Long copy then wraps or ellipsizes instead of pushing
            // the label out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(R.string.billing_premium_upsell_title),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.titleSmall,
                )
                // The body is capped at two lines with an ellipsis and drawn at 80 percent alpha
                // of onPrimaryContainer, so it renders lighter than the full-opacity title.
                Text(
                    text = stringResource(R.string.billing_premium_upsell_body),
                    color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(modifier = Modifier.width(Spacing.small))
            Text(
                text = stringResource(R.string.parents_section_active),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
