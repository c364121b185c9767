/*
 * Lays out a static, full-width card in which the BannerStatus value changes the styling of the
 * title line only.
 */
package onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.extendedColors
import app.theme2.Spacing
import app.ui.compose.BannerStatus

// Card with a title and body; warning blocks use the theme's warning color for the title
@Composable
fun InfoBlock(
    kind: BannerStatus,
    title: String,
    body: String,
) {
    Card(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(Spacing.large),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only BannerStatus.Warning changes the color; every other status falls back to
            // onSurface, so a newly added status gets the default color unless this branch is
            // extended.
            val titleColor =
                if (kind == BannerStatus.Warning) {
                    // extendedColors comes from the app.theme package as an addition on
                    // MaterialTheme, separate from the standard colorScheme.
                    MaterialTheme.extendedColors.warning
                } else {
                    MaterialTheme.colorScheme.onSurface
                }

            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall,
                color = titleColor,
            )

            // A small fixed gap separates the title from the body, since Arrangement.Top adds no
            // spacing of its own.
            Spacer(Modifier.height(Spacing.extraSmall))

            // The body always uses onSurfaceVariant regardless of kind, so only the title color
            // signals a warning.
            Text(
                text = body,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
