@file:JvmName("IconKt")

package app.compose.bridge

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Bridge for Java callers of material3 `Icon(ImageVector, ...)`, whose JVM name `Icon-ww6aTOc` holds a
 * hyphen that Java can't write. Same lowered signature and default mask: the caller only imports this
 * facade instead of `androidx.compose.material3.IconKt`.
 */
@JvmName("Icon_ww6aTOc")
@Composable
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) {
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)
}
