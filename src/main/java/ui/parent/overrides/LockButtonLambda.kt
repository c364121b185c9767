/*
 * Supplies the row content for the lock-now button: a lock icon, a small spacer, then the lock-now
 * label.
 */
package ui.parent.overrides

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
import app.core.R
import app.theme2.Spacing

/**
 * The icon has a null content description, so the text after it is the only accessible label.
 */
internal val LockButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Lock, contentDescription = null)
    Spacer(Modifier.width(Spacing.small))
    Text(stringResource(R.string.overrides_lock_now)) }
