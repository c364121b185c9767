/*
 * Shows a modal bottom sheet where the user picks a launcher theme from a two-column grid of
 * preview cards. showThemePicker reads the first device locale and the active theme, orders the
 * themes with ThemeFilter.saturate, moves the selected one to the front, and draws each one with
 * themeCard. Tapping a card calls onSelect and then onDismiss, in that order. A card counts as
 * locked when its tier rank is above rankLimit. Locking only adds a lock icon, so the card's click
 * still reports the theme.
 */
@file:JvmName("LauncherThemePickerSheetKt")

package launcher

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.launcher.theme.ButtonSpec
import app.launcher.theme.LauncherTheme
import app.theme.ThemeAssets
import app.theme.ThemeProvider

/**
 * Bottom sheet listing the launcher themes as preview cards.
 * Selecting one reports it and dismisses the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showThemePicker(
    themes: List<LauncherTheme>,
    selectedKey: String?,
    rankLimit: Int,
    onSelect: (LauncherTheme) -> Unit,
    onDismiss: () -> Unit,
) {
    // Only the first locale is checked. With locales fa-IR then en-US this is true, with en-US
    // then fa-IR it is false, and an empty locale list gives false, so English names are shown.
    val isFa = LocalConfiguration.current.locales
        .let { if (!it.isEmpty) it[0].language == "fa" else false }
    val currentTheme = ThemeProvider.LocalTheme.current
    // The close image comes from the active theme, not from any theme in the list. A theme without
    // a closeButton passes a null image.
    val closeButtonBitmap = ThemeAssets.rememberThemeAssetBitmap(
        currentTheme.closeButton?.image,
    )
    // Falls back to 52 dp when the theme has no close button or gives no size.
    val closeButtonSize = (currentTheme.closeButton?.sizeDp ?: 52).dp

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        // The current selection is pinned to the front.
        val ordered = remember(themes, selectedKey, rankLimit) {
            // Example: A (rank 0), B (rank 2), C (rank 1), rankLimit 1, selected B. saturate gives
            // A, C, B, and pinning gives B, A, C. A null, empty or unmatched key keeps the sorted
            // order. `byTier - it` removes only the first equal element. remember recomputes only
            // when themes, selectedKey or rankLimit change.
            ThemeFilter.saturate(themes, rankLimit).let { byTier ->
                selectedKey?.takeIf { it.isNotEmpty() }
                    ?.let { key -> byTier.firstOrNull { it.themeId == key }?.let { listOf(it) + (byTier - it) } }
                    ?: byTier
            }
        }
        // The close button sits at the start edge and the title is centred over the same
        // full-width row, so the two can overlap on narrow screens.
        Box(Modifier.fillMaxWidth()) {
            CloseButton(
                closeButtonBitmap,
                closeButtonSize,
                onClick = onDismiss,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp, bottom = 8.dp),
            )
            Text(
                text = stringResource(R.string.launchers_themes_title),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 24.dp, vertical = 8.dp),
            )
        }
        // Two fixed columns, so each card's width is half the sheet minus the 16 dp padding and
        // the 12 dp gap.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
        ) {
            // Compose requires item keys to be unique within the grid, so two themes with the same
            // themeId make the grid throw. A null selectedKey leaves every card unselected.
            items(ordered, key = { it.themeId }) { theme ->
                themeCard(
                    theme = theme,
                    selected = theme.themeId == selectedKey,
                    locked = !ThemeFilter.isUnlocked(theme, rankLimit),
                    useFarsiName = isFa,
                    onClick = {
                        onSelect(theme)
                        onDismiss()
                    },
                    modifier = Modifier,
                )
            }
        }
    }
}

/**
 * One clickable card with a 104 dp preview area above a single-line name. The selected card gets a
 * thicker shadow and a 3 dp primary-colour border.
 */
@Composable
fun themeCard(
    theme: LauncherTheme,
    selected: Boolean,
    locked: Boolean,
    useFarsiName: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val shape = RoundedCornerShape(22.dp)
    // The name is used both as the visible label and as the accessibility description.
    val name = if (useFarsiName) theme.nameFa else theme.nameEn
    val selectedLabel = stringResource(R.string.launchers_theme_selected)
    // clip comes before clickable so the touch ripple stays inside the rounded 22 dp shape.
    Surface(
        modifier = modifier
            .clip(shape)
            .clickable(onClick = onClick)
            .semantics {
                contentDescription = name
                // stateDescription is set only for the selected card, and other cards carry none.
                if (selected) stateDescription = selectedLabel
            },
        shape = shape,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = if (selected) 6.dp else 1.dp,
        border = if (selected) BorderStroke(3.dp, MaterialTheme.colorScheme.primary) else null,
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Preview area: theme background with sample tiles and status icons.
            Box(Modifier.fillMaxWidth().height(104.dp), contentAlignment = Alignment.TopStart) {
                // The background fills the whole preview box, and the tiles and icons are drawn on
                // top of it in declaration order.
                ThemeAssets.ThemePreviewBackground(
                    theme,
                    Modifier.matchParentSize(),
                )
                themePreviewTiles(Modifier.align(Alignment.Center))

                // The lock and the check share the TopEnd spot. On a card that is both locked and
                // selected, the check is drawn over the lock.
                if (locked) {
                    Icon(
                        imageVector = Icons.Filled.Lock,
                        contentDescription = stringResource(R.string.launchers_theme_locked),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .size(22.dp),
                        tint = Color.White,
                    )
                }
                if (selected) {
                    // No description here, because the card's semantics already carry the selected
                    // state.
                    Icon(
                        imageVector = Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                            .size(22.dp),
                        tint = Color.White,
                    )
                }
            }

            // Long names are cut to one line with an ellipsis, so the card height stays the same
            // across the grid.
            Text(
                text = name,
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 9.dp),
            )
        }
    }
}

/**
 * Two rows of three 22 dp tiles with 6 dp gaps, giving 3*22+2*6 = 78 dp wide by 2*22+6 = 50 dp
 * tall, which fits inside the 104 dp preview box.
 */
@Composable
fun themePreviewTiles(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        repeat(2) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.Top,
            ) {
                repeat(3) {
                    Box(
                        modifier = Modifier
                            .size(22.dp)
                            .clip(RoundedCornerShape(7.dp))
                            .background(Color.White.copy(alpha = 0.42f)),
                    )
                }
            }
        }
    }
}

/** Which themes the plan opens: a theme is open when its tier's rank is within the plan's rank. */
object ThemeFilter {
    /**
     * A rank equal to the limit counts as open. Rank 2 with limit 1 is locked. saturate sorts on
     * the negation of this check, and false sorts first, so open themes come first; sortedWith is
     * stable, so equal ranks keep their input order.
     */
    fun isUnlocked(theme: LauncherTheme, rankLimit: Int): Boolean = theme.tier.rank <= rankLimit

    /** The open themes first, then the locked ones, each group by tier; ties keep their order. */
    fun saturate(themes: List<LauncherTheme>, rankLimit: Int): List<LauncherTheme> =
        themes.sortedWith(compareBy<LauncherTheme> { !isUnlocked(it, rankLimit) }.thenBy { it.tier.rank })
}

/** The sheet's close control: the theme's close image when it has one, else a close icon. */
@Composable
fun CloseButton(bitmap: ImageBitmap?, size: Dp, onClick: () -> Unit, modifier: Modifier) {
    Box(modifier) {
        // The label comes from a string resource, and the same onClick goes to the slot, so
        // tapping it dismisses the sheet without selecting a theme.
        launcherActionSlot(bitmap, Icons.Filled.Close, size, stringResource(R.string.theme_picker_done_image), onClick)
    }
}
