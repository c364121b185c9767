/*
 * Renders one launcher grid tile: an app icon, optionally centered inside a theme-supplied frame
 * image, above a label on a contrasting rounded backing. AppTile reads the item's state, the theme
 * colors and the frame settings, then sizes the frame and icon from them. Blocked items are faded,
 * desaturated with grayscaleFilter, badged and given a spoken block message, while available items
 * can show remaining minutes. The icon comes from rememberAppIconBitmap, which starts from
 * IconCache and otherwise loads the package icon off the main thread, so the tile may first show a
 * generic Android icon and recompose once the bitmap arrives.
 */
package launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.core.IconCache
import app.model2.BlockReason
import app.theme.ThemeAssets
import app.theme.ThemeProvider
import app.util.NumberFormatter
import app.util2.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Desaturates the icons of blocked apps.
val grayscaleFilter: ColorFilter = ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })

/**
 * showRemaining only gates the minutes line; onClick fires on taps anywhere in the clipped tile,
 * whether the app is blocked or not.
 */
@Composable
fun AppTile(item: LauncherAppItem, modifier: Modifier = Modifier, showRemaining: Boolean, onClick: () -> Unit) {
    // At most one of these casts succeeds; a state of any other type leaves both null, giving an
    // unfaded tile with no badge and no minutes line.
    val blocked = item.state as? Blocked
    val available = item.state as? Available
    val isBlocked = blocked != null
    // Only blocked tiles get an explicit accessibility description, built by blockMessage from the
    // reason and the time the app next becomes available.
    val contentDescription = blocked?.let { blockMessage(blocked.reason, blocked.nextAvailableEpochMs) }
    val compact = AppHelpers.isCompactHeight()
    val launcherTheme = ThemeProvider.LocalTheme.current
    val appFrame = launcherTheme.appFrame
    val frameBitmap = ThemeAssets.rememberThemeAssetBitmap(appFrame?.image)
    // useFrame follows whether an image is configured, not whether it has loaded, so the box keeps
    // its frame size while frameBitmap is still null.
    val useFrame = appFrame?.image != null
    // A theme sizeDp wins over the compact and regular defaults.
    val tileSize = if (appFrame?.sizeDp != null) appFrame.sizeDp.dp else if (compact) 66.dp else 86.dp
    // With a frame, the icon fills what is left after insetting both sides: the default inset 0.18
    // on an 86dp tile gives 1 - 0.36 = 0.64, about 55dp, with the factor passed through
    // NumberFormatter.clamp between 0.5 and 0.9.
    val iconSize = if (useFrame) tileSize * NumberFormatter.clamp(1.0f - (appFrame?.insetFraction ?: 0.18f) * 2.0f, 0.5f, 0.9f) else if (compact) 52.dp else 72.dp
    // ThemeProvider.parseColorOr is given the Material onBackground as its fallback for the theme
    // label color.
    val onBackground = ThemeProvider.parseColorOr(MaterialTheme.colorScheme.onBackground, launcherTheme.colors.labelOnTheme)
    val labelShadow = ThemeProvider.parseColorOr(Color.Transparent, launcherTheme.colors.labelShadow)
    // The shadow is added only when its color has some alpha, so the transparent fallback yields
    // no shadow at all.
    val labelStyle = MaterialTheme.typography.bodyMedium.copy(
        color = onBackground,
        shadow = if (labelShadow.alpha > 0.0f) Shadow(labelShadow, Offset(0.0f, 2.0f), 8.0f) else null
    )
    // The backing contrasts with the label: dark text (luminance below 0.5) sits on 55% white, and
    // light text on 34% black.
    val labelBackground = if (onBackground.luminance() < 0.5f) Color.White.copy(alpha = 0.55f) else Color.Black.copy(alpha = 0.34f)
    // Clipping comes before clickable so the ripple stays within the rounded corners, and padding
    // comes after it so the padded area is also tappable.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .clickable(onClick = onClick)
            .then(
                if (contentDescription != null) Modifier.semantics { this.contentDescription = contentDescription }
                else Modifier
            )
            .padding(horizontal = 8.dp, vertical = if (compact) 4.dp else 10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 1. Theme frame layer
        Box(
            modifier = if (useFrame) Modifier.size(tileSize) else Modifier,
            contentAlignment = Alignment.Center
        ) {
            // The frame fills the tile-sized box and the icon box is layered on top of it.
            frameBitmap?.let { themeBitmap ->
                Image(
                    bitmap = themeBitmap,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }

            // 2. Simple Centered App Icon (Scales with Frame)
            Box(
                modifier = Modifier.size(iconSize),
                contentAlignment = Alignment.Center
            ) {
                val bitmap = rememberAppIconBitmap(item.packageName)
                val alpha = if (isBlocked) 0.45f else 1f
                // This local shadows the function's modifier parameter; it only sizes and fades
                // the icon.
                val modifier = Modifier.fillMaxSize().alpha(alpha)

                // A null bitmap means it is still loading or failed to load, so the generic
                // Android vector stands in, tinted like the label.
                if (bitmap != null) {
                    Image(
                        bitmap = bitmap,
                        contentDescription = item.label,
                        modifier = modifier,
                        colorFilter = if (isBlocked) grayscaleFilter else null
                    )
                } else {
                    Icon(
                        imageVector = Icons.Filled.Android,
                        contentDescription = item.label,
                        modifier = modifier,
                        tint = onBackground
                    )
                }

                if (blocked != null) {
                    // Blocks that lift with time get a clock badge; every other reason
                    // gets a lock.
                    val blockedIconTint = when (blocked.reason) {
                        // These three reasons get the clock badge; any other BlockReason falls
                        // through to the lock.
                        BlockReason.BEDTIME, BlockReason.BREAK, BlockReason.OUTSIDE_WINDOW -> Icons.Filled.Schedule
                        else -> Icons.Filled.Lock
                    }
                    // The badge is aligned to the top-end corner of the icon box, so it scales
                    // with iconSize rather than with the frame.
                    Icon(
                        imageVector = blockedIconTint,
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopEnd).size(20.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(if (compact) 3.dp else 6.dp))

        // 3. App label on a rounded background
        Column(
            modifier = Modifier
                .background(labelBackground, RoundedCornerShape(10.dp))
                .padding(horizontal = 7.dp, vertical = 2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = item.label,
                modifier = Modifier.alpha(if (isBlocked) 0.5f else 1f),
                textAlign = TextAlign.Center,
                style = labelStyle,
                maxLines = if (compact) 1 else 2,
                overflow = TextOverflow.Ellipsis
            )
            // The line requires remainingMinutes to be set, but shows the per-app
            // appRemainingMinutes instead when that is present.
            if (showRemaining && available?.remainingMinutes != null) {
                Text(
                    text = stringResource(R.string.apptile_rem_mins, available.appRemainingMinutes ?: available.remainingMinutes),
                    color = onBackground.copy(alpha = if (isBlocked) 0.5f else 0.9f),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

@Composable
fun rememberAppIconBitmap(packageName: String): ImageBitmap? {
    val context = LocalContext.current
    val pm = remember(context) { context.packageManager }
    // State is keyed by package, so a recycled tile showing another app restarts from that app's
    // cache entry instead of keeping the old icon.
    val bitmap = remember(packageName) { mutableStateOf<ImageBitmap?>(IconCache.bitmaps[packageName]) }
    // The load runs only when the cache had nothing; its result is written to state but never put
    // into IconCache here.
    LaunchedEffect(packageName) {
        if (bitmap.value == null) {
            bitmap.value = withContext(Dispatchers.IO) {
                try {
                    val d = pm.getApplicationIcon(packageName)
                    // Drawables reporting no intrinsic size, such as plain color drawables that
                    // return -1, are rendered at 256 by 256 pixels.
                    val w = if (d.intrinsicWidth > 0) d.intrinsicWidth else 256
                    val h = if (d.intrinsicHeight > 0) d.intrinsicHeight else 256
                    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bmp)
                    // The drawable is stretched to the whole canvas, so it fills the bitmap
                    // whatever its own bounds were.
                    d.setBounds(0, 0, canvas.width, canvas.height)
                    d.draw(canvas)
                    bmp.asImageBitmap()
                } catch (_: Throwable) { null }
            }
        }
    }
    // The current state value is returned, so callers recompose once the background load
    // completes.
    return bitmap.value
}
