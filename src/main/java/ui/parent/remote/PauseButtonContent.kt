/*
 * Fills a pause button's row with a pause icon, a small spacer and the localized pause text, in
 * that order.
 */
package ui.parent.remote

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PauseCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import com.dramenia.hooshyarak.R

@Composable
internal fun RowScope.PauseButtonContent() {
    // Left without a content description since the text that follows carries the meaning.
    Icon(Icons.Filled.PauseCircle, contentDescription = null)
    Spacer(modifier = Modifier.width(Spacing.small))
    Text(stringResource(R.string.parent_pause))
}
