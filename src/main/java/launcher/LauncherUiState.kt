/*
 * Launcher screen state as a data class, so copy() yields variants; its defaults describe a
 * loading screen with no profile and no tiles.
 */
package launcher

import app.model2.CalendarType
import launcher.LauncherAppItem as TileState

/**
 * Other defaults: Jalali calendar, unspecified gender, default launcher assumed, remaining time
 * shown, sounds off.
 */
data class LauncherUiState(
    val educationRequiredMinutes: Int? = null,
    val calendarType: CalendarType = CalendarType.JALALI,
    val loading: Boolean = true,
    val profileId: Long? = null,
    val profileName: String? = null,
    val profileAvatarKey: String? = null,
    val profileCustomPhotoUri: String? = null,
    val profileGender: String = "UNSPECIFIED",
    val items: List<TileState> = emptyList(),
    val bedtimeActive: Boolean = false,
    val isDefaultLauncher: Boolean = true,
    val showRemainingTime: Boolean = true,
    val soundsEnabled: Boolean = false
)
