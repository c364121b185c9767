@file:JvmName("PaddingKt")

package app.compose.bridge

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding as layoutPadding

/** Bridge for Java callers of foundation `Modifier.padding(horizontal, vertical)` (JVM name `padding-VpY3zN4`). */
@JvmName("padding_VpY3zN4")
fun Modifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): Modifier =
    layoutPadding(horizontal = horizontal, vertical = vertical)
