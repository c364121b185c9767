package app.launcher.theme

/**
 * Theme-driven home-screen background. [portrait]/[landscape] are the background
 * asset keys; [scrimAlpha]/[scrimColor] describe the scrim laid over them.
 */
data class BackgroundSpec(
    val portrait: String?,
    val landscape: String?,
    val focalY: Float,
    val scrimAlpha: Float,
    val scrimColor: String,
)
