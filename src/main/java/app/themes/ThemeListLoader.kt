/*
 * Builds the list of launcher themes from the assets. load() reads the theme index, or falls back
 * to ThemeSource.defaultIds when the index is missing or unparsable, then keeps only valid ids. It
 * reads each listed theme's manifest, and a missing or broken manifest skips just that theme.
 * toTheme() maps a manifest into a LauncherTheme in two steps: first it fills blank names, picks a
 * tier and clamps numeric fields into fixed ranges, then it copies the result with its asset paths
 * passed through owner.resolvePath. The classic theme always comes first in the returned list, so
 * the result is never empty.
 */
package app.themes

import app.launcher.theme.AppFrameSpec
import app.launcher.theme.BackgroundSpec
import app.launcher.theme.ButtonSpec
import app.launcher.theme.FontSpec
import app.launcher.theme.LauncherTheme
import app.launcher.theme.NamePlateSpec
import app.launcher.theme.ThemeColors
import app.launcher.theme.ThemeItem
import app.launcher.theme.ThemeSounds
import timber.log.Timber
import com.dramenia.hooshyarak.data.theme.ThemeIndexDto
import com.dramenia.hooshyarak.data.theme.ThemeManifestDto

class ThemeListLoader (private val owner: ThemeSource) {
    /** Loads the classic theme followed by every valid theme listed in the assets index. */
    suspend fun load(): List<LauncherTheme> {
        val assets = owner.assets
        // Null here means the index could not be read at all, not that it was empty.
        val indexText = assets.readText("themes/index.json")
        val declaredIds: Iterable<String> = if (indexText == null) {
            Timber.v("No theme index; reading the default theme ids")
            ThemeSource.defaultIds
        } else {
            // A parse failure is logged and treated like a missing index, so the default ids are
            // used.
            runCatching {
                ThemeSource.json.decodeFromString(ThemeIndexDto.serializer(), indexText)
            }.fold(
                onSuccess = { it.themes },
                onFailure = { Timber.i(it, "Unreadable theme index"); ThemeSource.defaultIds },
            )
        }
        // "classic" is dropped because it is always added first below, and distinct keeps the
        // first occurrence; for example, ["a", "classic", "a"] becomes ["a"].
        val ids = declaredIds.filter { ThemeSource.validator.isValid(it) && it != "classic" }.distinct()
        val themes = ids.mapNotNull { id ->
            val raw = assets.readText("themes/$id/theme.json") ?: run { Timber.v("No manifest for theme %s", id); return@mapNotNull null }
            runCatching { ThemeSource.json.decodeFromString(ThemeManifestDto.serializer(), raw) }
                .getOrElse { Timber.i(it, "Unreadable manifest for theme %s", id); return@mapNotNull null }
                .toTheme(id)
        }
        // Classic first, then the loaded themes in index order.
        return buildList { add(LauncherTheme.CLASSIC); addAll(themes) }
    }


    /** Turn a dto into a LauncherTheme, then resolve its asset paths through the owner. */
    private fun ThemeManifestDto.toTheme(folderId: String): LauncherTheme = run {
        // A blank id in the manifest falls back to the folder name the theme was read from.
        val themeId = id.ifBlank { folderId }

        val tierKey = tier?.trim()
        // The tier is matched case-insensitively after trimming, so " gold " matches a tier keyed
        // "GOLD"; a missing or unknown tier becomes PLATINUM.
        val tier = ThemeItem.all.firstOrNull { it.key.equals(tierKey, ignoreCase = true) } ?: ThemeItem.PLATINUM
        // Numeric fields are clamped instead of rejected: a focalY of 1.4 becomes 1.0, a button
        // sizeDp of 120 becomes 96, and a gridPanelCornerDp of -5 becomes 0.
        LauncherTheme(
            themeId = themeId,
            nameFa = nameFa.ifBlank { themeId },
            nameEn = nameEn.ifBlank { themeId },
            preview = this.preview,
            previewPortrait = this.previewPortrait,
            previewLandscape = this.previewLandscape,
            isDark = this.isDark,
            tier = tier,
            background = this.background.run { BackgroundSpec(portrait = portrait, landscape = landscape,
                focalY = focalY.coerceIn(0f, 1f), scrimAlpha = scrimAlpha.coerceIn(0f, 1f),
                scrimColor = scrimColor) },
            colors = this.colors.run { ThemeColors(primary = primary, onPrimary = onPrimary,
                secondary = secondary, onSecondary = onSecondary, tertiary = tertiary, onTertiary = onTertiary,
                background = background, onBackground = onBackground, surface = surface, onSurface = onSurface,
                surfaceVariant = surfaceVariant, onSurfaceVariant = onSurfaceVariant,
                labelOnTheme = labelOnTheme, labelShadow = labelShadow, gridPanel = gridPanel,
                gridPanelCornerDp = gridPanelCornerDp.coerceIn(0, 64) ) },
            appFrame = this.appFrame?.run { AppFrameSpec(image = image,
                insetFraction = insetFraction.coerceIn(0f, 0.35f), sizeDp = sizeDp) },
            settingsButton = this.settingsButton?.run { ButtonSpec(image, sizeDp.coerceIn(28, 96)) },
            parentButton = this.parentButton?.run { ButtonSpec(image, sizeDp.coerceIn(28, 96)) },
            closeButton = this.closeButton?.run { ButtonSpec(image, sizeDp.coerceIn(28, 96)) },
            namePlate = this.namePlate?.run { NamePlateSpec(image = image,
                paddingHorizontalDp = paddingHorizontalDp.coerceIn(0, 40),
                paddingVerticalDp = paddingVerticalDp.coerceIn(0, 24), includesAvatar = includesAvatar,
                textColor = textColor,
                avatarCenterX = avatarCenterX.coerceIn(0f, 1f),
                avatarCenterY = avatarCenterY.coerceIn(0f, 1f),
                avatarDiameterFraction = avatarDiameterFraction.coerceIn(0.3f, 0.95f),
                textLeft = textLeft.coerceIn(0f, 1f),
                textTop = textTop.coerceIn(0f, 1f),
                textRight = textRight.coerceIn(0f, 1f),
                textBottom = textBottom.coerceIn(0f, 1f)) },
            homeButton = this.homeButton?.run { ButtonSpec(image, sizeDp.coerceIn(28, 96)) },
            font = this.font?.run { FontSpec(asset = asset) },
            sounds = this.sounds?.run { ThemeSounds(tap = tap,
                volume = volume.coerceIn(0f, 1f)) },
        ). run {
            // This second pass rewrites the manifest's asset paths through owner.resolvePath; the
            // clamped values from the first pass carry over unchanged.
            copy(
                preview = owner.resolvePath(preview),
                previewPortrait = owner.resolvePath(previewPortrait),
                previewLandscape = owner.resolvePath(previewLandscape),
                background = background.copy(
                    portrait = owner.resolvePath(background.portrait),
                    landscape = owner.resolvePath(background.landscape),
                ),
                // Only entries that carry a path are rebuilt; the rest are kept as they are.
                appFrame = appFrame?.let { f -> f.image?.let { f.copy(image = owner.resolvePath(it)) } ?: f },
                settingsButton = settingsButton?.let { b -> b.image?.let { b.copy(image = owner.resolvePath(it)) } ?: b },
                parentButton = parentButton?.let { b -> b.image?.let { b.copy(image = owner.resolvePath(it)) } ?: b },
                closeButton = closeButton?.let { b -> b.image?.let { b.copy(image = owner.resolvePath(it)) } ?: b },
                namePlate = namePlate?.let { np -> np.image?.let { np.copy(image = owner.resolvePath(it)) } ?: np },
                homeButton = homeButton?.let { b -> b.image?.let { b.copy(image = owner.resolvePath(it)) } ?: b },
                font = font?.let { f -> f.asset?.let { f.copy(asset = owner.resolvePath(it)) } ?: f },
                sounds = sounds?.let { s -> s.tap?.let { s.copy(tap = owner.resolvePath(it)) } ?: s },
            )
        }
    }

}
