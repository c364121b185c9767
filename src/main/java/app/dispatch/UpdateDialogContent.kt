/*
 * Lays out the update card: title, version line, optional release notes, then either one button
 * per usable download link or a notice when none remain. A Later button appears only when the
 * update is optional. Link taps go to onLinkClick, and Later calls onUpdate.
 */
package app.dispatch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import app.R

// Content of the update dialog's card.
@Composable
internal fun ColumnScope.UpdateDialogContent(title: String, state: UpdateResult, notes: String, onUpdate: () -> Unit, onLinkClick: (UpdateLink) -> Unit) {
    // Capped at 480dp and scrollable, so long notes or many links scroll inside the card instead
    // of growing it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
            .heightIn(max = 480.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(title,
            style = MaterialTheme.typography.titleLarge)
        Text(
            text = stringResource(R.string.update_version_label, state.latestRelease.version),
            style = MaterialTheme.typography.bodyMedium
        )
        // Notes arrive already trimmed, so whitespace-only notes are skipped. Content text
        // direction lets right-to-left notes lay out from the right.
        if (notes.isNotEmpty()) {
            Text(
                notes,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium.copy(
                    textDirection = TextDirection.Content
                )
            )
        }
        // With spacedBy(8.dp) on both sides, this spacer makes a 20dp gap (8 + 4 + 8) before the
        // links.
        Spacer(Modifier.height(4.dp))
        // Entries with blank URLs are dropped. If every entry is blank, for example two entries
        // with an empty url, the no-links notice shows instead.
        val links = state.latestRelease.downloadUrls.filter { it.url.isNotBlank() }
        if (links.isEmpty()) {
            Text(
                stringResource(R.string.update_no_links), color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
        } else links.forEach { linkEntry ->
            UpdateLinkButton(linkEntry) {
                onLinkClick(linkEntry)
            }
        }
        // Forced updates get no Later button, matching the dialog's disabled dismissal. align(End)
        // pushes this button to the right edge of the column.
        if (!state.isForceUpdate) {
            TextButton(
                onClick = onUpdate,
                modifier = Modifier.align(Alignment.End)
            ) { Text(stringResource(R.string.update_later)) }
        }
    }
}
