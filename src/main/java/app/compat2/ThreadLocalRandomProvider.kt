/*
 * Returns the Random held by a ThreadLocalValue built with 1.
 */
package app.compat2

import java.util.Random

class ThreadLocalRandomProvider : RandomProvider() {
    private val randomHolder = ThreadLocalValue(1)

    override fun getRandom(): Random {
        return randomHolder.get()
    }
}
