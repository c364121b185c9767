package app.theme2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontFamily

/** The app's type scale and the fixed-width family that codes are shown in. */
object Fonts {
    @JvmField
    val typography = Typography()

    /** Large codes (pairing code) in a fixed-width face, so every character takes the same room. */
    val display: FontFamily = FontFamily.Monospace
    val fontFamily: FontFamily = FontFamily.Monospace
}
