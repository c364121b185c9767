/*
 * Renders the theme picker with the bundled asset themes and "night" as the current theme. It then
 * finds each theme's card through its English name as a content description and checks that
 * "night" is placed first. withComposeActivity wraps the compose rule into the rule that JUnit
 * actually runs.
 */
package launcher

import android.content.Context
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.test.core.app.ApplicationProvider
import app.themes.AssetFileSource
import app.themes.ThemeSource
import app.ui.compose.withComposeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherThemePickerTest {
    /**
     * Deliberately not annotated: it runs only through the chain below.
     */
    val rule = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(rule)

    @Test
    fun thePickerListsTheCurrentThemeFirst() {
        val themes = runBlocking { ThemeSource(AssetFileSource(ApplicationProvider.getApplicationContext<Context>())).loadThemes() }
        // Passes the loaded themes, "night" as the current id, the theme count and two no-op
        // callbacks.
        rule.setContent { showThemePicker(themes, "night", themes.size, {}, {}) }
        rule.waitForIdle()
        // The grid's first card, at the top left, is the current theme.
        val cards = themes.mapNotNull { theme ->
            rule.onAllNodes(hasContentDescription(theme.nameEn), useUnmergedTree = true).fetchSemanticsNodes()
                .firstOrNull()?.let { theme.themeId to it.positionInRoot }
        }
        // Orders cards by y, then x, so the top row wins and the leftmost card within it.
        // mapNotNull skips any theme whose card was not found.
        assertEquals("night", cards.minWith(compareBy({ it.second.y }, { it.second.x })).first)
    }
}
