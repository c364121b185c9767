/*
 * Builds the content lambda for a scaffold: it applies only the top and bottom insets of the
 * scaffold padding and centers the wrapped content in a column no wider than maxContentWidth. The
 * inner content is always called with zero padding, because the insets are already applied around
 * it.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal fun AppScaffoldContent(
    maxContentWidth: Dp,
    content: @Composable (PaddingValues) -> Unit,
): @Composable (PaddingValues) -> Unit = { padding ->
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Centers the content by splitting the surplus width between both sides.
        val horizontalPadding = if (maxWidth > maxContentWidth) {
            (maxWidth - maxContentWidth) / 2
        } else {
            // When maxWidth is at most maxContentWidth, no side padding is added. For example, a
            // limit of 840.dp gives 0.dp at 600.dp of width and 80.dp per side at 1000.dp.
            0.dp
        }
        // The start and end insets of the incoming padding are dropped here.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding(), bottom = padding.calculateBottomPadding())
                .padding(horizontal = horizontalPadding),
            propagateMinConstraints = false,
            contentAlignment = Alignment.TopStart,
            content = { content(PaddingValues(0.dp)) },
        )
    }
}
