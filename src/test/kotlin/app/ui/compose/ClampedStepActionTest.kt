package app.ui.compose

import org.junit.Assert.assertEquals
import org.junit.Test

class ClampedStepActionTest {
    private fun step(value: Int, delta: Int, bound: Int, direction: Int): Int {
        var got = -1
        ClampedStepAction({ v: Int -> got = v }, value, delta, bound, direction).invoke()
        return got
    }

    @Test
    fun stepsAreClampedAtTheBound() {
        assertEquals(0, step(5, 10, 0, 0))
        assertEquals(20, step(30, 10, 0, 0))
        assertEquals(60, step(55, 10, 60, 1))
        assertEquals(40, step(30, 10, 60, 1))
    }
}
