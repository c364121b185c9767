/*
 * Gives ThemeSource an in-memory AssetSource and checks how loadThemes builds the catalog from the
 * index and each theme's manifest. Classic always comes first; invalid, duplicate, missing and
 * broken entries are dropped. Values out of range are clamped, and asset paths with no file behind
 * them become null.
 */
package app.themes

import app.launcher.theme.ThemeItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ThemeSourceTest {
    /**
     * exists is true only for listed paths, and readText returns null for any other path.
     */
    private class Files(val files: Map<String, String>) : AssetSource {
        override fun exists(path: String) = path in files
        override fun readText(path: String) = files[path]
    }

    @Test
    fun catalogKeepsClassicFirstAndClampsAndResolvesManifests() = runBlocking {
        val source = ThemeSource(Files(mapOf(
            "themes/index.json" to """{"themes":["ocean","Bad Id","classic","ocean","missing","broken"]}""",
            "themes/ocean/theme.json" to """{"id":"","nameEn":"Ocean","tier":" GOLD ","future":1,
                "background":{"portrait":"themes/ocean/bg.webp","landscape":"themes/ocean/gone.webp","scrimAlpha":1.4},
                "settingsButton":{"image":"themes/ocean/gear.png","sizeDp":120}}""",
            "themes/ocean/bg.webp" to "",
            "themes/broken/theme.json" to "{",
        )))
        val themes = source.loadThemes()
        // Of six index entries only "ocean" is kept: "Bad Id" is dropped, the second "ocean"
        // repeats, "missing" has no manifest and "broken" does not parse. Classic comes first.
        assertEquals(listOf("classic", "ocean"), themes.map { it.themeId })
        val ocean = themes[1]
        // The manifest gives only nameEn and an empty id, so the theme keeps the folder's id and
        // uses it as nameFa.
        assertEquals("ocean", ocean.nameFa)
        // " GOLD " is trimmed before it is matched to a tier.
        assertEquals(ThemeItem.GOLD, ocean.tier)
        // A scrimAlpha of 1.4 is clamped to 1.
        assertEquals(1f, ocean.background.scrimAlpha)
        assertEquals("themes/ocean/bg.webp", ocean.background.portrait)
        // bg.webp exists, even though it is empty, so its path is kept; gone.webp does not, so it
        // becomes null.
        assertNull(ocean.background.landscape)
        // A size of 120 dp is clamped to 96, and gear.png is missing, so its image is null.
        assertEquals(96, ocean.settingsButton?.sizeDp)
        assertNull(ocean.settingsButton?.image)
    }

    @Test
    fun missingIndexLeavesOnlyClassic() = runBlocking {
        assertEquals(listOf("classic"), ThemeSource(Files(emptyMap())).loadThemes().map { it.themeId })
    }
}
