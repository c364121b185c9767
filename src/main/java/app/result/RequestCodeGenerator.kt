package app.result

import kotlin.random.Random

// Random request code in [65536, Int.MAX_VALUE].
object RequestCodeGenerator : () -> Int {

    override fun invoke(): Int {
        // nextInt yields 0 to 2147418111; adding 65536 gives 65536 to 2147483647, so no overflow.
        return Random.nextInt(2147418112) + 65536
    }
}
