package R

import kotlin.jvm.internal.Lambda

/** Function without arguments that always returns null. */
object NullReturningFunction : Lambda<Nothing?>(0), () -> Nothing? {
    /**
     * Arity 0 given to Lambda matches this no-argument invoke.
     */
    override fun invoke(): Nothing? = null
}
