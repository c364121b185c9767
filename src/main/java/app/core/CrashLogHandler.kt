/*
 * Handles uncaught exceptions by writing the stack trace to a private file, logging it through
 * Timber and then passing the crash on to the previously installed handler.
 */
package app.core

import android.content.Context
import timber.log.Timber
import java.io.PrintWriter
import java.io.StringWriter

class CrashLogHandler(
    private val crashContext: CrashContext,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(
        thread: Thread,
        throwable: Throwable,
    ) {
        // Any failure while writing is swallowed, so logging and the default handler still run.
        try {
            // MODE_PRIVATE truncates the file, so it only holds the latest crash.
            crashContext.context.openFileOutput("last_crash.log", Context.MODE_PRIVATE).use { stream ->
                val sw = StringWriter()
                val pw = PrintWriter(sw)
                throwable.printStackTrace(pw)
                pw.flush()
                val report = "=== ${System.currentTimeMillis()} on ${thread.name} ===\n$sw"
                stream.write(report.toByteArray(Charsets.UTF_8))
            }
        } catch (_: Throwable) {
        }

        Timber.e(throwable, "Uncaught exception on %s", thread.name)

        defaultHandler?.uncaughtException(thread, throwable)
    }
}
