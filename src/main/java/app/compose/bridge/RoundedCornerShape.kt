@file:JvmName("RoundedCornerShapeKt")

package app.compose.bridge

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** Bridge for Java callers of foundation `RoundedCornerShape(size: Dp)` (JVM name `RoundedCornerShape-0680j_4`). */
@JvmName("RoundedCornerShape_0680j_4")
fun roundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
