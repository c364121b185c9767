package app.themes

import app.launcher.theme.LauncherTheme
import kotlinx.serialization.json.Json

/**
 * The themes bundled in the assets: themes/index.json lists the theme folders, each with a
 * theme.json manifest whose picture, font and sound paths are asset paths.
 */
class ThemeSource(val assets: AssetSource) : UsageRemoteSource {
    override suspend fun loadThemes(): List<LauncherTheme> = ThemeListLoader(this).load()

    /** A manifest's asset path when that file is there; a blank or missing one gives null. */
    fun resolvePath(path: String?): String? = path?.trim()?.takeIf { it.isNotEmpty() && assets.exists(it) }

    /** Checks a theme id before its folder is read: lowercase letters, digits, '_' and '-'. */
    fun interface IdValidator {
        fun isValid(id: String): Boolean
    }

    companion object {
        /** The theme folders read when the index is missing or broken; no theme is bundled yet. */
        val defaultIds: List<String> = emptyList()

        /** Manifests may carry keys this version doesn't know. */
        val json = Json { ignoreUnknownKeys = true }

        val validator = IdValidator { it.matches(Regex("[a-z0-9_-]{1,64}")) }
    }
}
