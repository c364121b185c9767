/*
 * Puts off creating the underlying DatabaseOpenHelper until a database is first requested, and
 * keeps the write-ahead logging setting so it is applied whenever that happens.
 */
package data.sqlite

import android.content.Context
import app.compat.SqliteConnection
import app.compat.SqliteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as DatabaseCallback
/** SQLiteOpenHelper wrapper that avoids opening the database at class init. */
internal class SupportOpenHelper(
    private val context: Context,
    private val name: String?,
    private val callback: DatabaseCallback,
    private val useNoBackupDirectory: Boolean,
    private val multiInstanceInvalidation: Boolean,
) : SqliteConnection {
    /**
     * The block reads writeAheadLoggingEnabled only when it first runs, so a value set before the
     * first writableDatabase call is carried into the new helper.
     */
    private val lazyOpenHelper = lazy {
        DatabaseOpenHelper(context, name, callback, useNoBackupDirectory, multiInstanceInvalidation).apply {
            setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
        }
    }

    private var writeAheadLoggingEnabled = false

    override fun writableDatabase(): SqliteDatabase {
        return lazyOpenHelper.value.openDatabase(true)
    }

    override fun close() {
        // Checking isInitialized keeps close from creating a helper only to close it.
        if (lazyOpenHelper.isInitialized()) {
            lazyOpenHelper.value.close()
        }
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (lazyOpenHelper.isInitialized()) {
            val sqLiteOpenHelper = lazyOpenHelper.value
            sqLiteOpenHelper.setWriteAheadLoggingEnabled(enabled)
        }
        // Before the helper exists, this field is the only place the setting is kept.
        writeAheadLoggingEnabled = enabled
    }
}
