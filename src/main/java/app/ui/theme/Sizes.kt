package app.ui.theme

import androidx.compose.ui.unit.dp

object Sizes {
    /** An avatar in a list row or chip. */
    val avatar = 48.dp
}
