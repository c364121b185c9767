/*
 * Renders four settings screens with view models from one SettingsTestGraph and drives them by
 * their English labels. The cases are the danger zone's two-step wipe, choosing a theme, the about
 * screen's mode line and feedback link, and the backup screen's premium gate. Results are checked
 * in the graph's stores, or by counting calls to the callbacks passed to each screen.
 */
package app.ui.settings

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.future.DangerZoneScreen
import app.model2.AppearanceState
import app.model2.Profile
import app.prefs.PrefsStore
import app.model2.Theme
import app.ui.compose.withComposeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.parent.overrides.AboutScreen
import ui.parent.overrides.AppearanceSettingsScreen
import ui.parent.overrides.BackupScreen
import app.remote.waitUntil

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    val rule = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(rule)

    private val graph = SettingsTestGraph()

    @After
    fun close() = graph.close()

    @Test
    fun theDangerZoneWipesThisDeviceOnceConfirmed() {
        // Fills each store the wipe must clear: a profile, a recovery hash, a non-default language
        // and a theme chosen for id 1.
        runBlocking {
            graph.profiles.insertProfile(Profile(name = "Sara", isActive = true))
            graph.prefs.saveRecoveryHash("hash")
            graph.settings.updateSettings { it.copy(language = AppearanceState.ENGLISH) }
            graph.themes.setSelectedThemeId(1, "forest")
        }
        rule.setContent { DangerZoneScreen({}, graph.settingsViewModel()) }

        // Delete everything starts the wipe and Continue confirms it.
        rule.onNodeWithText("Delete everything").performClick()
        rule.onNodeWithText("Continue").performClick()

        waitUntil { runBlocking { graph.profiles.observeProfiles().first() }.isEmpty() }
        // The PIN's recovery code, the settings and the chosen theme go with the database.
        waitUntil { runBlocking { graph.themes.selectedThemeId(1).first() } == null }
        assertNull(graph.prefs.getPrefs().getString(PrefsStore.KEY_RECOVERY_HASH, null))
        // The language comes back as PERSIAN after English was set above, which proves the
        // settings were reset.
        assertEquals(AppearanceState.PERSIAN, runBlocking { graph.settings.settings.first().language })
    }

    @Test
    fun theAppearanceScreenStoresTheChosenTheme() {
        rule.setContent { AppearanceSettingsScreen({}, graph.settingsViewModel()) }

        // The Dark label must end up as Theme.DARK in the settings store.
        rule.onNodeWithText("Dark").performClick()

        waitUntil { runBlocking { graph.settings.settings.first().theme } == Theme.DARK }
    }

    @Test
    fun theAboutScreenShowsTheModeAndLeadsToFeedback() {
        var feedback = 0
        rule.setContent { AboutScreen({}, { feedback++ }, graph.aboutViewModel()) }

        // A device with no stored mode is a parent device.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Parent").fetchSemanticsNodes().size == 1 }
        rule.onNodeWithText("Version unknown").assertExists()
        rule.onNodeWithText("Feedback").performClick()
        // The feedback callback is counted, so exactly one call is expected for one click.
        assertEquals(1, feedback)
    }

    @Test
    fun theBackupScreenOnTheFreePlanShowsThePremiumGate() {
        var paywall = 0
        rule.setContent { BackupScreen({}, { paywall++ }, graph.profilesViewModel()) }

        // On this graph's billing, export shows the premium message, and View plans calls the
        // paywall callback exactly once.
        rule.onNodeWithText("Export backup").performClick()
        rule.onNodeWithText("Premium required").assertExists()
        rule.onNodeWithText("View plans").performClick()
        assertEquals(1, paywall)
    }
}
