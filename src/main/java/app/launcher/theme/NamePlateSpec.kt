package app.launcher.theme

/**
 * A "name plate" banner ([image] is the asset key) that shows a name and, optionally, an avatar.
 *
 * **Tuning** (different artwork per theme):
 *  - **avatar** — when [includesAvatar], the circle's centre as fractions
 *    ([avatarCenterX]/[avatarCenterY]) and its [avatarDiameterFraction];
 *  - **text** — the four edges of the box the name is laid into, as fractions
 *    ([textLeft]/[textTop]/[textRight]/[textBottom]).
 */
data class NamePlateSpec(
    val image: String?,
    val paddingHorizontalDp: Int,
    val paddingVerticalDp: Int,
    /** Whether the plate includes an avatar circle. */
    val includesAvatar: Boolean,
    /** Hex color for the name, or null. */
    val textColor: String?,
    /** Avatar centre, horizontal fraction (0..1). */
    val avatarCenterX: Float,
    /** Avatar centre, vertical fraction (0..1). */
    val avatarCenterY: Float,
    /** Avatar diameter as a fraction. */
    val avatarDiameterFraction: Float,
    /** Text-box edges as fractions (0..1). */
    val textLeft: Float,
    val textTop: Float,
    val textRight: Float,
    val textBottom: Float,
)
