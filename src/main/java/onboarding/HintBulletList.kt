/*
 * Draws a list of hint strings as a bulleted column, padded on the start, end and bottom but not
 * the top, with small gaps between rows. The class implements the composable function type over
 * AnimatedVisibilityScope, so an instance can be passed directly wherever such content is
 * expected.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.Spacing

class HintBulletList(val items: List<String>) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier.padding(
                start = Spacing.large,
                end = Spacing.large,
                bottom = Spacing.large
            ),
            verticalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
            horizontalAlignment = Alignment.Start
        ) {
            // Each item becomes one row, in list order; an empty list yields only the padded empty
            // column.
            for (item in items) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The bullet is its own Text, so a wrapped hint keeps its later lines indented
                    // beside the bullet.
                    Text(text = "• ", style = MaterialTheme.typography.bodySmall)
                    Text(text = item, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}
