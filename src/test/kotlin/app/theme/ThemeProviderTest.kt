/*
 * Checks that parseColorOr trims its input, accepts 6 or 8 hex digits with or without "#", and
 * returns the fallback for null, a wrong digit count or a non-hex digit.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test

class ThemeProviderTest {
    private val fallback = Color(0xFF123456)

    @Test
    fun themeColourIsParsedOrFallsBack() {
        // Six digits get full alpha, FF.
        assertEquals(Color(0xFF4A90D9), ThemeProvider.parseColorOr(fallback, " #4A90D9 "))
        // Eight digits are read as alpha first, here 0x80.
        assertEquals(Color(0x80FF0000), ThemeProvider.parseColorOr(fallback, "80FF0000"))
        assertEquals(fallback, ThemeProvider.parseColorOr(fallback, null))
        assertEquals(fallback, ThemeProvider.parseColorOr(fallback, "#12345"))
        assertEquals(fallback, ThemeProvider.parseColorOr(fallback, "#GG90D9"))
    }
}
