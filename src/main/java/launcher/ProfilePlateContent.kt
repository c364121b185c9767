/*
 * Draws a profile plate: a background image with an optional avatar and an optional one-line
 * title, each placed by fractional coordinates from the plate spec. The invoke operator takes a
 * BoxWithConstraintsScope and sizes the plate from a fixed avatar size and the scope's max width.
 * It then offsets the avatar and the title inside a box of that size. The title colour comes from
 * the spec's textColor if one is set, otherwise from the theme's labelOnTheme; both are resolved
 * through parseColorOr with onSurface.
 */
package launcher

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.core.ProfileAvatarView
import app.launcher.theme.LauncherTheme
import app.launcher.theme.NamePlateSpec
import app.theme.ThemeProvider.parseColorOr
import kotlin.math.max

// Content of the composite profile plate, laid out inside BoxWithConstraints.
class ProfilePlateContent(
    val compact: Boolean,
    val widthRatio: Float,
    val heightRatio: Float,
    val layout: NamePlateSpec,
    val plateInfo: LauncherTheme,
    val image: ImageBitmap,
    val flipped: Boolean,
    val hasSubtitle: Boolean,
    val title: String?,
    val name: String,
    val detail: String,
    val label: String,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Target avatar edge: 34 dp when compact, else 42 dp.
        val size = (if (compact) 34 else 42).dp
        // Plate height: limited by the avatar size and by the available width
        val finalH = minOf(size / widthRatio, scope.maxWidth / heightRatio)
        // Example: widthRatio 0.5, heightRatio 4, maxWidth 300 dp, not compact. That gives finalH
        // = min(84, 75) = 75 dp, width 300 dp and avatar 37.5 dp.
        val width = heightRatio * finalH
        val height = finalH
        val avatar = widthRatio * finalH
        val avatarHalf = avatar / 2
        // Subtracting half the avatar size centres the avatar on the spec's fractional centre
        // point.
        val avatarOffX = layout.avatarCenterX * width - avatarHalf
        val avatarOffY = layout.avatarCenterY * height - avatarHalf
        // The span is clamped at zero so that a spec with right before left gives an empty box
        // rather than a negative size.
        val textW = max(layout.textRight - layout.textLeft, 0.0f) * width
        val textOffX = layout.textLeft * width
        val textOffY = height * layout.textTop
        val textH = max(layout.textBottom - layout.textTop, 0.0f) * height
        val textColor = layout.textColor
        val fallback: Color? = if (textColor == null) null else parseColorOr(MaterialTheme.colorScheme.onSurface, textColor)
        // The spec's own colour wins; the theme label colour is used only when textColor is null.
        val resolvedText = fallback ?: parseColorOr(MaterialTheme.colorScheme.onSurface, plateInfo.colors.labelOnTheme)
        Box(modifier = Modifier.size(width, height)) {
            // FillBounds stretches the image to the plate box, and scaleX -1 mirrors it
            // horizontally about the layer centre.
            Image(
                bitmap = image,
                contentDescription = null,
                modifier = Modifier.matchParentSize().graphicsLayer { scaleX = if (flipped) -1.0f else 1.0f },
                contentScale = ContentScale.FillBounds,
            )
            // The avatar is drawn only when hasSubtitle is set.
            if (hasSubtitle) {
                Box(modifier = Modifier.offset(avatarOffX, avatarOffY).size(avatar)) {
                    ProfileAvatarView(name, detail, label, avatar)
                }
            }
            // A local copy lets the null check smart-cast the title.
            val text = title
            if (text != null) {
                Box(
                    modifier = Modifier.offset(textOffX, textOffY).size(textW, textH),
                    contentAlignment = Alignment.Center,
                ) {
                    // The title is kept to one centred line and is ellipsized if it overflows the
                    // text box.
                    Text(
                        text = text,
                        color = resolvedText,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = if (compact) MaterialTheme.typography.titleSmall else MaterialTheme.typography.titleMedium,
                    )
                }
            }
        }
    }
}
