/*
 * A closeable statement whose typed binders set blob, double, long, null or string values, each at
 * an int parameter index.
 */
package app.compat;

import java.io.Closeable;

public interface SqliteStatement extends Closeable {
    void bindBlob(int i, byte[] bArr);

    void bindDouble(int i, double d);

    void bindLong(int i, long j);

    void bindNull(int i);

    void bindString(int i, String str);
}
