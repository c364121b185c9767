/*
 * Holds fixed composable row contents as shared values, so every caller gets the same lambda
 * instances; the first two draw nothing and the others each show one string resource as text.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

object ComposableLambdas {
    val firstLambda: @Composable RowScope.() -> Unit = {}
    val secondLambda: @Composable RowScope.() -> Unit = {}
    val thirdLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.add_topic_add)) }
    val fourthLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.admin_cancel)) }
    val fifthLambda: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.alarm_dismiss)) }
}
