package app.themes

import app.launcher.theme.LauncherTheme
import kotlinx.coroutines.flow.Flow

/** The launcher themes on offer. */
interface UsageRemoteSource {
    suspend fun loadThemes(): List<LauncherTheme>
}

/** Which launcher theme each user picked. */
interface UsageRepository {
    fun selectedThemeId(userId: Long): Flow<String?>

    suspend fun setSelectedThemeId(userId: Long, themeId: String)
}

/** The launcher's themes: the [catalog] on offer and the choices kept in [preferences]. */
class ThemeRepository(val catalog: UsageRemoteSource, val preferences: UsageRepository)
