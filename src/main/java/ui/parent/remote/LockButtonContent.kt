/*
 * Compose content for a lock button, laid out as lock icon, small gap, then the localized lock
 * label; as a RowScope extension it must be called inside a Row or a button's content lambda.
 */
package ui.parent.remote

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.Spacing
import com.dramenia.hooshyarak.R

@Composable
internal fun RowScope.LockButtonContent() {
    // The icon has no content description because the label beside it already names the action for
    // accessibility services.
    Icon(Icons.Filled.Lock, contentDescription = null)
    Spacer(modifier = Modifier.width(Spacing.small))
    Text(stringResource(R.string.parent_lock))
}
