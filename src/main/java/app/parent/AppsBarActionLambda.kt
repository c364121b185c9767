/*
 * Returns a top-bar action lambda that draws one icon button; tapping it sets the caller-owned
 * expanded flag to true, and nothing here sets it back.
 */
package app.parent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource

/** Top bar action of the apps list; the button sets [expanded]. */
internal fun AppsBarActionLambda(
    iconRes: Int,
    expanded: MutableState<Boolean>,
): @Composable RowScope.() -> Unit = {
    IconButton(onClick = { expanded.value = true }) {
        // With a null content description, accessibility services announce no label for this icon.
        Icon(painter = painterResource(iconRes), contentDescription = null)
    }
}
