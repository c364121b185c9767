/*
 * Fills a row with an add icon, a small fixed gap from the theme's spacing scale and the save
 * label, so that it can serve as the content of a button.
 */
package app.parent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.Spacing

@Composable
fun RowScope.AddButtonContent() {
    // The content description is null, so accessibility services skip the icon and read only the
    // text that follows it.
    Icon(Icons.Filled.Add, contentDescription = null)
    Spacer(Modifier.width(Spacing.small))
    Text(stringResource(R.string.save))
}
