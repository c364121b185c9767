/*
 * Renders the settings hub list on its own, with one callback per entry that records the entry's
 * name. The test taps seven entries by title and checks the recorded order. The admin flag is a
 * mutable state: while it is false the Feedback inbox entry is absent. Setting it true recomposes
 * the list, and the entry then appears and opens the admin callback.
 */
package app.ui.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollAction
import app.billing.Entitlements
import app.model2.AppSettings
import app.model2.AppearanceState
import app.model2.BehaviourOption
import app.model2.CalendarType
import app.model2.Theme
import app.ui.compose.withComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsHubTest {
    /**
     * This rule carries no annotation of its own; it is passed to withComposeActivity, and only
     * that result is registered as a JUnit rule.
     */
    val rule = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(rule)

    private val settings = AppSettings(
        AppearanceState.SYSTEM, Theme.SYSTEM, 0, true, true, BehaviourOption.EVERYDAY, false, false, false,
        CalendarType.JALALI, 90, true, "https://app.example", AppSettings.defaultWeekendDays,
    )

    @Test
    fun eachEntryOpensItsScreenAndTheInboxIsForAdminsOnly() {
        val opened = mutableListOf<String>()
        val admin = mutableStateOf(false)
        val state = mutableStateOf(SettingsUiState(settings, false, null, false, Entitlements.DEFAULT, true, "09120000000", false, false, false))
        // Returns a callback that appends name to opened, so the order of taps can be compared
        // with an expected list.
        fun open(name: String): () -> Unit = { opened += name }
        rule.setContent {
            // SettingsHubScreenList returns a function of the padding, which is called here with
            // empty padding.
            SettingsHubScreenList(
                open("admin"), open("profiles"), open("family"), open("security"), open("appearance"), open("behaviour"),
                open("billing"), open("server"), open("backup"), open("danger"), open("feedback"), open("about"),
                state, admin, false, open("account"),
            )(PaddingValues())
        }
        for (title in listOf("Account and backup", "Family", "Behaviour", "Backup and restore", "Server", "Danger zone", "About")) {
            // Each title is scrolled into view before it is clicked, as the list can be taller
            // than the screen.
            rule.onNode(hasScrollAction()).performScrollToNode(hasText(title))
            rule.onNodeWithText(title).performClick()
        }
        assertEquals(listOf("account", "family", "behaviour", "backup", "server", "danger", "about"), opened)
        rule.onNodeWithText("Feedback inbox").assertDoesNotExist()

        // Changing this state recomposes the list, and the compose rule waits for idle before the
        // next lookup, so the entry can be found at once.
        admin.value = true
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Feedback inbox"))
        rule.onNodeWithText("Feedback inbox").performClick()
        // The last callback recorded must be the admin one, so the inbox entry is wired to its own
        // action.
        assertEquals("admin", opened.last())
    }
}
