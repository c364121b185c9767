package launcher

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.launcher.theme.ThemeItem
import app.themes.AssetFileSource
import app.themes.ThemeSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShippedThemesTest {
    @Test
    fun theBundledThemesLoadWithTheirTiersAndFiles() = runBlocking {
        // As the graph builds it: ThemeSource over the app's assets.
        val themes = ThemeSource(AssetFileSource(ApplicationProvider.getApplicationContext<Context>())).loadThemes()
        assertEquals(listOf("classic", "meadow", "night"), themes.map { it.themeId })
        assertEquals(listOf(ThemeItem.FREE, ThemeItem.FREE, ThemeItem.GOLD), themes.map { it.tier })
        val night = themes[2]
        // Every path the manifest names is there, so none was dropped as missing.
        listOf(night.preview, night.background.portrait, night.background.landscape, night.appFrame?.image,
            night.namePlate?.image, night.settingsButton?.image, night.parentButton?.image, night.closeButton?.image,
            night.sounds?.tap, themes[1].sounds?.tap).forEach { assertNotNull(it) }
    }
}
