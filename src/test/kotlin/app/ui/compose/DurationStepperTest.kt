/*
 * Tests DurationStepper with a step of 15 and bounds of 10 to 60, driven by a state-backed value
 * so each change recomposes. It checks that stepping stops at the minimum and that minutes typed
 * in Persian digits are accepted only within range.
 */
package app.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DurationStepperTest {
    val rule = createComposeRule()

    @get:Rule
    val chain = withComposeActivity(rule)

    /**
     * A Compose int state makes the stepper recompose when onValueChange writes a new value.
     */
    private var minutes by mutableIntStateOf(20)

    private fun show() = rule.setContent {
        DurationStepper(value = minutes, onValueChange = { minutes = it }, step = 15, min = 10, max = 60, items = null)
    }

    @Test
    fun stepsStopAtTheBounds() {
        show()
        // 20 − 15 = 5 is below the minimum, so the value is clamped to 10.
        rule.onNodeWithContentDescription("Remove a minute").performClick()
        assertEquals(10, minutes)
        // At the minimum the decrease button is disabled.
        rule.onNodeWithContentDescription("Remove a minute").assertIsNotEnabled()
    }

    @Test
    fun typedMinutesInPersianDigitsAreTakenWithinRange() {
        show()
        // Tapping the shown value opens the text field for typed minutes.
        rule.onNodeWithText("20 min").performClick()
        // ۹۰ is 90, above the maximum of 60, so OK stays disabled.
        rule.onNode(hasSetTextAction()).performTextReplacement("۹۰")
        rule.onNodeWithText("OK").assertIsNotEnabled()
        // 45 is within range and is taken as typed, even though it is not 10 plus a whole number
        // of 15-minute steps.
        rule.onNode(hasSetTextAction()).performTextReplacement("۴۵")
        rule.onNodeWithText("OK").performClick()
        assertEquals(45, minutes)
    }
}
