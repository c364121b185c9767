@file:JvmName("SizeKt")

package app.compose.bridge

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.size as layoutSize

/** Bridge for Java callers of foundation `Modifier.size(size)` (JVM name `size-3ABfNKs`). */
@JvmName("size_3ABfNKs")
fun Modifier.size(size: Dp): Modifier = layoutSize(size)
