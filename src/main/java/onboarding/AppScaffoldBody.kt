/*
 * Holds three fixed button labels as RowScope composable lambdas, ready for a button's content
 * slot; each reads its string resource when composed.
 */
package onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/** Labels of the wizard's outlined buttons. */
object AppScaffoldBody {
    val oemGuideButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.open_guide)) }
    val modeChooserButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.next)) }
    val screenButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.perm_home_chooser)) }
}
