package com.dramenia.hooshyarak.data.theme

import kotlinx.serialization.Serializable

/** A name plate. text* are box fractions marking where the name is painted
 *  over the image. */
@Serializable
data class NamePlateDto(
    val image: String? = null,
    val paddingHorizontalDp: Int = 12,
    val paddingVerticalDp: Int = 4,
    /** True when the image already includes the avatar. */
    val includesAvatar: Boolean = false,
    /** The name color. */
    val textColor: String? = null,
    // where the avatar sits inside the plate, as fractions of the box
    val avatarCenterX: Float = 0.186f,
    val avatarCenterY: Float = 0.529f,
    val avatarDiameterFraction: Float = 0.72f,
    // where the name is painted, as box fractions
    val textLeft: Float = 0.32f,
    val textTop: Float = 0.30f,
    val textRight: Float = 0.85f,
    val textBottom: Float = 0.74f,
)
