/*
 * Pairs a Context for crash logging with a thread-visible ready flag.
 */
package app.core

import android.content.Context

class CrashContext(val context: Context) {
    @Volatile
    var ready = false

    private companion object
}
