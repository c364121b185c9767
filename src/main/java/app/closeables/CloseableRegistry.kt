/*
 * Holds AutoCloseables in a lock-guarded set and a string-keyed map; once closed is true,
 * addCloseable closes its argument instead of storing it.
 */
package app.closeables

class CloseableRegistry {
    val lock = RegistryLock()

    @Volatile
    var closed = false

    val pendingCloseables: MutableSet<AutoCloseable> = mutableSetOf()
    val keyedCloseables: MutableMap<String, AutoCloseable> = mutableMapOf()

    fun addCloseable(closeable: AutoCloseable) {
        if (closed)
            return closeQuietly(closeable)

        synchronized(lock) { closeable.run(pendingCloseables::add) }
    }


    companion object {
        /** Closes [closeable] if it is not null, wrapping a failure in a [RuntimeException]. */
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (exc: Exception) {
                    // Close failures are not swallowed: callers get a RuntimeException caused by
                    // the original exception.
                    throw RuntimeException(exc)
                }
            }
        }
    }
}
