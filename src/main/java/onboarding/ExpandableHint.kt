/*
 * Shows a card with a clickable title row that collapses or reveals a list of hint items. The
 * expansion flag is a MutableState owned by the caller, so the header click, the arrow icon and
 * the animated body all read or write that one value. The caller can therefore preset the card
 * open or closed and observe toggles.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.Spacing

@Composable
fun ExpandableHint(
    expanded: MutableState<Boolean>,
    title: String,
    items: List<String>,
) {
    OutlinedCard {
        Column {
            // Header row toggles the expanded state
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable { expanded.value = !expanded.value }
                        .padding(Spacing.large),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all width left over after the icon, which pushes the
                // icon to the row's end even for short titles.
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier.weight(1f),
                )
                // The arrow mirrors the shared state, showing ExpandLess while open and ExpandMore
                // while closed; a null contentDescription marks it decorative, so the title text
                // carries the meaning.
                Icon(
                    imageVector = if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // The body fades in and grows in height when expanded becomes true, and fades out and
            // shrinks when it becomes false; once the exit animation ends, the content leaves
            // composition.
            AnimatedVisibility(
                visible = expanded.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically(),
            ) {
                // The value returned by HintBulletList is called with this AnimatedVisibilityScope
                // as its argument, so the list renders inside the animated region.
                HintBulletList(items = items).invoke(this)
            }
        }
    }
}
