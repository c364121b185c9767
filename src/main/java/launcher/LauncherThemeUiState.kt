/*
 * Immutable theme picker state, changed only by copying it with new field values.
 */
package launcher

import app.launcher.theme.LauncherTheme

data class LauncherThemeUiState(
    val themes: List<LauncherTheme>,
    val selectedId: String?,
    val activeTheme: LauncherTheme,
    val planTierRank: Int,
    val lockedTheme: LauncherTheme?,
)
