/*
 * Wraps a no-argument action as a one-argument function whose argument is type-checked but never
 * read.
 */
package app.parent

import androidx.compose.foundation.text.KeyboardActionScope

class KeyboardActionHandler(private val kind: Int, private val action: () -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 casts the argument to Boolean and every other kind to KeyboardActionScope; a
            // mismatch throws before the action runs.
            0 -> {
                (p1 as Boolean)
                (action)()
            }
            1 -> {
                (p1 as KeyboardActionScope)
                (action)()
            }
            else -> {
                (p1 as KeyboardActionScope)
                (action)()
            }
        }
    }
}
