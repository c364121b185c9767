package app.launcher.theme

/**
 * A decorative frame drawn around each app on the home grid.
 *
 * @param image asset key of the frame image, or null for none.
 * @param insetFraction frame size relative to the tile (>1 = bigger than the tile, so it overhangs).
 * @param sizeDp an absolute frame size in dp, or null when [insetFraction] is used.
 */
data class AppFrameSpec(
    val image: String?,
    val insetFraction: Float,
    val sizeDp: Int?,
)
