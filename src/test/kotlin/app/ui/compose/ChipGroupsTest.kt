/*
 * Checks singleChipGroup: tapping an unselected chip calls onSelect with it, and tapping the
 * selected chip calls onClear instead of onSelect.
 */
package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChipGroupsTest {
    val rule = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(rule)

    @Test
    fun singleChoiceSelectsOtherChipAndClearsTheSelectedOne() {
        val picked = mutableListOf<String>()
        val cleared = mutableListOf<String>()
        // selected stays "day" because the callbacks only record taps, so the second tap hits the
        // selected chip.
        rule.setContent {
            ChipGroups.singleChipGroup(
                items = listOf("day", "week"),
                selected = "day",
                onSelect = { picked += it },
                label = { Text(it) },
                onClear = { cleared += it },
            )
        }
        rule.onNodeWithText("week").performClick()
        rule.onNodeWithText("day").performClick()
        // Each callback fires once, for its own chip only.
        assertEquals(listOf("week"), picked)
        assertEquals(listOf("day"), cleared)
    }
}
