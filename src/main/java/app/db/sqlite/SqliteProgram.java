/*
 * Declares the bind calls a compiled program accepts by index, for null, blob, text, double and
 * long values.
 */
package app.db.sqlite;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
    void bindBlob(int index, byte[] value);

    void bindNull(int index);

    void bindString(int index, String value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);
}
