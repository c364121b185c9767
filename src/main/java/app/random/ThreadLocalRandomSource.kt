package app.random

import kotlin.random.AbstractPlatformRandom as RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Provides the standard per-thread [ThreadLocalRandom] instance for Random API operations.
 */
class ThreadLocalRandomSource : RandomProvider() {
    /**
     * Looked up on each access, so every caller gets its own thread's instance.
     */
    override val random: Random
        get() = ThreadLocalRandom.current()
}
