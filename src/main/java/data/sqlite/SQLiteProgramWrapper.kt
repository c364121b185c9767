/*
 * Adapts an Android SQLiteProgram to the SqliteStatement interface by passing every bind and close
 * call straight through with its arguments unchanged.
 */
package data.sqlite

import android.database.sqlite.SQLiteProgram
import app.compat.SqliteStatement

/** [SqliteStatement] delegate that forwards each bind call to [delegate]. */
open class SQLiteProgramWrapper(
    private val delegate: SQLiteProgram,
) : SqliteStatement {
    /**
     * These overrides are final, so subclasses can add behaviour but cannot change how values are
     * bound.
     */
    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    final override fun close() {
        delegate.close()
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }
}
