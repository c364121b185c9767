/*
 * Builds the launcher's top bar: a profile area on the left and two themed action buttons on the
 * right. launcherTopBar reads the current theme and chooses between two profile layouts. If the
 * theme's name plate includes the avatar, compositeProfilePlate draws the avatar and a stretched
 * plate image holding the name and subtitle. Otherwise it draws a separate avatar followed by
 * profileName. Both buttons go through launcherActionSlot, which shows the theme's bitmap when one
 * loads and otherwise a vector icon.
 */
package launcher

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import app.R
import app.core.ProfileAvatarView
import app.launcher.theme.LauncherTheme
import app.launcher.theme.NamePlateSpec
import app.theme.ThemeProvider
import app.theme.ThemeAssets.rememberThemeAssetBitmap
import app.theme2.Dimens
import app.util.NumberFormatter
import androidx.compose.ui.unit.max

@Composable
fun compositeProfilePlate(
    theme: LauncherTheme,
    plate: NamePlateSpec,
    name: String?,
    hasSubtitle: Boolean,
    subtitle: String?,
    avatarUrl: String?,
    gender: String?,
    compact: Boolean,
    modifier: Modifier
) {
    // Nothing is drawn while the plate image is not available.
    val plateBitmap = rememberThemeAssetBitmap(plate.image, 1024) ?: return
    val layoutDirection = LocalLayoutDirection.current
    val isRtl = layoutDirection == LayoutDirection.Rtl
    // Width over height of the plate bitmap, later used to turn the available width into a plate
    // height; a 400×100 bitmap gives 4.
    val aspectRatio = plateBitmap.width.toFloat() / plateBitmap.height.toFloat()
    // Theme values outside 0.30–0.95 are pulled to the nearest bound, so 1.2 becomes 0.95.
    val avatarFraction = NumberFormatter.clamp(plate.avatarDiameterFraction, 0.30f, 0.95f)
    BoxWithConstraints(
        modifier = Modifier.then(modifier),
        contentAlignment = Alignment.CenterStart
    ) {
        // Constraints are read in pixels here, while the height below is computed from the Dp
        // values maxWidth and maxHeight.
        val widthPx = constraints.maxWidth.toFloat()
        val heightPx = constraints.maxHeight.toFloat()
        val hasFixedWidth = widthPx < Float.MAX_VALUE && heightPx.isFinite()
        // With hasFixedWidth, the plate height is the smaller of the available height and the
        // height the width allows. Example: aspect 4, maxWidth 320dp and maxHeight 100dp give
        // min(100, 80) = 80dp.
        val plateHeightDp = if (hasFixedWidth) {
            min(maxHeight, maxWidth / aspectRatio).value.dp
        } else {
            if (compact) 48.dp else 58.dp
        }
        // Title size tracks the plate height, so an 80dp plate gives 80 × 0.26 = 20.8sp.
        val titleFontSize = (plateHeightDp.value * 0.26f).sp
        Row(
            modifier = Modifier
                .then(if (hasFixedWidth) Modifier.fillMaxWidth() else Modifier)
                .height(plateHeightDp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A square slot as tall as the plate holds the avatar, keeping the plate image beside
            // it rather than under it.
            Box(
                modifier = Modifier.size(plateHeightDp),
                contentAlignment = Alignment.Center
            ) {
                // The avatar key is the subtitle value, which launcherTopBar passes as
                // avatarPresetId. A null gender is sent as "UNSPECIFIED". Size is the plate height
                // times the clamped fraction, but never below Dimens.avatarCompact; an 80dp plate
                // at 0.5 asks for 40dp.
                ProfileAvatarView(
                    avatarKey = subtitle,
                    photoUrl = avatarUrl,
                    gender = gender ?: "UNSPECIFIED",
                    size = max(
                        plateHeightDp * avatarFraction,
                        Dimens.avatarCompact
                    ),
                    selected = false,
                    onClick = null
                )
            }
            Spacer(Modifier.width(10.dp))
            // With fill set to false, the plate takes only the width its text needs, up to what
            // remains after the avatar and spacer.
            Box(
                modifier = Modifier.weight(1f, false),
                contentAlignment = Alignment.Center
            ) {
                // matchParentSize lets the Column's padded text decide the box size; the bitmap is
                // then stretched to that size, ignoring its own aspect ratio.
                Image(
                    bitmap = plateBitmap,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    modifier = Modifier.padding(
                        horizontal = plate.paddingHorizontalDp.dp,
                        vertical = plate.paddingVerticalDp.dp
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The plate's textColor string is parsed with onBackground as the fallback.
                    // When the plate gives no colour, null is passed and AppTitleText picks
                    // onBackground itself.
                    if (name != null) {
                        AppTitleText(
                            title = name,
                            color = plate.textColor?.let { ThemeProvider.parseColorOr(
                                MaterialTheme.colorScheme.onBackground, it) },
                            fontSize = titleFontSize,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(0.dp)
                        )
                    }
                    // The subtitle row follows hasSubtitle, not whether subtitle is null. A null
                    // subtitle still takes a line, showing empty text.
                    if (hasSubtitle) {
                        Text(
                            text = subtitle ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            color = plate.textColor?.let { ThemeProvider.parseColorOr(
                                MaterialTheme.colorScheme.onBackground, it) } ?: MaterialTheme.colorScheme.onBackground,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            style = (if (compact) MaterialTheme.typography.labelSmall else MaterialTheme.typography.labelMedium).copy(
                                fontWeight = FontWeight.SemiBold
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders one top-bar button. The bitmap is drawn when it is non-null, and the vector fallback is
 * used otherwise. The whole box is the click target and carries the description for accessibility,
 * while the inner image has none, so it is announced once.
 */
@Composable
fun launcherActionSlot(
    bitmap: ImageBitmap?,
    fallback: ImageVector,
    size: Dp,
    description: String,
    onClick: () -> Unit
) {
    // The clickable box is sized through max against Dimens.minimumTouchSize. The
    // image inside keeps the requested size and is centred.
    Box(
        modifier = Modifier
            .size(max(size, Dimens.minimumTouchSize))
            .clickable(
                role = Role.Button,
                onClick = onClick
            )
            .semantics(
                mergeDescendants = false,
                properties = { contentDescription = description }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The bitmap is fitted inside the requested size. The vector icon keeps Icon's default
        // size and is tinted onBackground.
        if (bitmap != null) {
            Image(
                bitmap = bitmap,
                contentDescription = null,
                modifier = Modifier.size(size),
                contentScale = ContentScale.Fit
            )
        } else {
            Icon(
                imageVector = fallback,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onBackground
            )
        }
    }
}

/**
 * Opens the parent entry through a lock-icon slot styled by the theme's parentButton.
 */
@Composable
fun launcherParentButton(compact: Boolean, onClick: () -> Unit) {
    val t = ThemeProvider.LocalTheme.current
    val btn = t.parentButton
    val parentSlotBitmap = rememberThemeAssetBitmap(btn?.image)
    // A size set by the theme wins. Without a parentButton or sizeDp, compact uses 36dp and
    // regular uses 44dp.
    val slotSize = (btn?.sizeDp ?: if (compact) 36 else 44).dp
    launcherActionSlot(
        parentSlotBitmap,
        Icons.Filled.Lock,
        slotSize,
        stringResource(R.string.config_btn),
        onClick
    )
}

/**
 * Opens theme selection through a palette-icon slot styled by the theme's settingsButton.
 */
@Composable
fun launcherThemeButton(compact: Boolean, onClick: () -> Unit) {
    val t = ThemeProvider.LocalTheme.current
    val btn = t.settingsButton
    val themeSlotBitmap = rememberThemeAssetBitmap(btn?.image)
    // Same precedence as the parent button, with defaults of 40dp compact and 46dp regular.
    val slotSize = (btn?.sizeDp ?: if (compact) 40 else 46).dp
    launcherActionSlot(
        themeSlotBitmap,
        Icons.Filled.Palette,
        slotSize,
        stringResource(R.string.theme_button_cd),
        onClick
    )
}

/**
 * Lays out the profile area followed by the theme and parent buttons. The gender string is passed
 * on unchanged to whichever avatar view is used.
 */
@Composable
fun launcherTopBar(
    childId: Long?,
    childName: String?,
    avatarPresetId: String?,
    avatarUrl: String?,
    gender: String,
    compact: Boolean,
    onTheme: () -> Unit,
    onParentEntry: () -> Unit
) {
    val theme = ThemeProvider.LocalTheme.current
    // Start padding is wider than end padding. Compact mode trims the vertical padding from 8dp to
    // 2dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 8.dp,
                top = if (compact) 2.dp else 8.dp,
                bottom = if (compact) 2.dp else 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the profile area all width left after the buttons, which keeps the
        // buttons at the end of the row.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val compositePlate = theme.namePlate
            // The composite plate needs a name plate marked includesAvatar and at least a child id
            // or a name. Otherwise the separate avatar-and-name layout is used.
            if (compositePlate != null && compositePlate.includesAvatar && (childId != null || childName != null)) {
                // The subtitle line appears only when a child id exists. With only a name, just
                // the title is drawn.
                compositeProfilePlate(
                    theme = theme,
                    plate = compositePlate,
                    name = childName,
                    hasSubtitle = childId != null,
                    subtitle = avatarPresetId,
                    avatarUrl = avatarUrl,
                    gender = gender,
                    compact = compact,
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // The avatar is shown only with a child id, so a name without an id appears alone.
                if (childId != null) {
                    ProfileAvatarView(
                        avatarKey = avatarPresetId,
                        photoUrl = avatarUrl,
                        gender = gender,
                        size = if (compact) 34.dp else 42.dp
                    )
                    Spacer(Modifier.width(10.dp))
                }
                if (childName != null) {
                    // weight(1f, false) lets a long name shrink and ellipsize without stretching a
                    // short one.
                    profileName(
                        name = childName,
                        compact = compact,
                        modifier = Modifier.weight(1f, false)
                    )
                }
            }
        }
        // Theme button first, then the parent button, each preceded by a 2dp gap.
        Spacer(Modifier.width(2.dp))
        launcherThemeButton(compact = compact, onClick = onTheme)
        Spacer(Modifier.width(2.dp))
        launcherParentButton(compact = compact, onClick = onParentEntry)
    }
}

/**
 * Draws the name on the theme's plate image when that image loads, and as plain text otherwise.
 * This path is used when the plate does not include the avatar.
 */
@Composable
fun profileName(name: String, compact: Boolean, modifier: Modifier) {
    val t = ThemeProvider.LocalTheme.current
    val plate = t.namePlate
    val nameBitmap = rememberThemeAssetBitmap(plate?.image, 1024)
    val style = if (compact) MaterialTheme.typography.titleSmall else MaterialTheme.typography.titleMedium
    if (nameBitmap != null) {
        // Padding comes from the plate, with 12dp horizontal and 4dp vertical used when no plate
        // is set.
        val padding = (plate?.paddingHorizontalDp ?: 12).dp
        val paddingV = (plate?.paddingVerticalDp ?: 4).dp
        Box(
            modifier = Modifier.then(modifier),
            contentAlignment = Alignment.Center
        ) {
            // As in the composite plate, the text size sets the box and the bitmap is stretched to
            // fill it.
            Image(
                bitmap = nameBitmap, contentDescription = null, modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
            // Text on the plate uses the theme's own onBackground colour string, falling back to
            // the Material onBackground.
            val textColor = ThemeProvider.parseColorOr(MaterialTheme.colorScheme.onBackground, t.colors.onBackground)
            Text(
                text = name,
                modifier = Modifier.padding(horizontal = padding, vertical = paddingV),
                color = textColor,
                style = style,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    } else {
        // Without a plate image the caller's modifier goes straight onto the text, in the Material
        // onBackground colour.
        Text(
            text = name,
            modifier = Modifier.then(modifier),
            color = MaterialTheme.colorScheme.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
    }
}

/** The profile's name on the plate: one line, in the plate's colour when it gives one. */
@Composable
fun AppTitleText(title: String, color: Color?, fontSize: TextUnit, modifier: Modifier) {
    // The name is bold, centred within the width it is given, and ellipsized on one line. fontSize
    // comes from the caller.
    Text(
        text = title,
        modifier = modifier,
        color = color ?: MaterialTheme.colorScheme.onBackground,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
