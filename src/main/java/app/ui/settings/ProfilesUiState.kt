package app.ui.settings

import app.model2.Profile

/**
 * The collectors set limitReached from maxProfiles and profiles.size.
 */
data class ProfilesUiState(
    val profiles: List<Profile>,
    val error: Boolean,
    val maxProfiles: Int,
    val limitReached: Boolean
) {
    companion object {
        /** copy for the Java callers: each set bit of [mask] keeps the current value of that field. */
        @JvmStatic
        fun `copy$default`(state: ProfilesUiState, profiles: List<Profile>?, error: Boolean, maxProfiles: Int, limitReached: Boolean, mask: Int) =
            ProfilesUiState(
                if (mask and 1 != 0) state.profiles else profiles!!,
                if (mask and 2 != 0) state.error else error,
                if (mask and 4 != 0) state.maxProfiles else maxProfiles,
                if (mask and 8 != 0) state.limitReached else limitReached,
            )
    }
}
