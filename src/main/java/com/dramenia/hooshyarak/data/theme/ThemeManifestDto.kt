package com.dramenia.hooshyarak.data.theme

import kotlinx.serialization.Serializable

/**
 * Wire DTO for a theme `manifest.json`.
 */
@Serializable
data class ThemeManifestDto(
    val schemaVersion: Int = 1,
    val id: String = "",
    val nameFa: String = "",
    val nameEn: String = "",
    /** Single preview filename. */
    val preview: String? = null,
    /** Portrait-crop preview. */
    val previewPortrait: String? = null,
    /** Landscape-crop preview. */
    val previewLandscape: String? = null,
    /** Manifest-level light/dark flag. */
    val isDark: Boolean = false,
    val tier: String = "platinum",
    val background: BackgroundDto = BackgroundDto(),
    val colors: ColorsDto = ColorsDto(),
    val appFrame: AppFrameDto? = null,
    val settingsButton: ButtonDto? = null,
    val parentButton: ButtonDto? = null,
    val closeButton: ButtonDto? = null,
    val namePlate: NamePlateDto? = null,
    val homeButton: ButtonDto? = null,
    val font: FontDto? = null,
    val sounds: SoundsDto? = null,
)
