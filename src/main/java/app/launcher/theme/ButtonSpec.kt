package app.launcher.theme

/** A floating control (settings / parent / close / home). [image] is the asset key, or null. */
data class ButtonSpec(
    val image: String?,
    /** Draw size in dp. */
    val sizeDp: Int,
)
