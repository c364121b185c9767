package app.ui.settings

/**
 * The collectors set limitReached from maxProfiles and profiles.size.
 */
data class ProfilesUiState(
    val profiles: List<Any>,
    val error: Boolean,
    val maxProfiles: Int,
    val limitReached: Boolean
)
