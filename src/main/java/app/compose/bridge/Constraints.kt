package app.compose.bridge

import androidx.compose.ui.unit.Constraints as UnitConstraints

/**
 * Bridge for Java callers of ui-unit `Constraints.fixed(width, height)`, whose JVM name `fixed-JhjzzOo`
 * holds a hyphen that Java can't write. Returns the packed `Constraints` value (a long), as the library does.
 */
class Constraints private constructor() {
    companion object {
        @JvmName("fixed_JhjzzOo")
        fun fixed(width: Int, height: Int): UnitConstraints = UnitConstraints.fixed(width, height)
    }
}
