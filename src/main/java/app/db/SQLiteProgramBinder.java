/*
 * Adapts Android's SQLiteProgram to the app's SqliteProgram interface by forwarding each bind and
 * close call unchanged to the wrapped program.
 */
package app.db;

import android.database.sqlite.SQLiteProgram;

import app.db.sqlite.SqliteProgram;

class SQLiteProgramBinder implements SqliteProgram {
    private final SQLiteProgram program;

    SQLiteProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    /**
     * Parameter indices follow Android's rule of starting at 1, not 0.
     */
    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    /**
     * Closing passes through to the wrapped program and releases its reference.
     */
    @Override
    public void close() {
        program.close();
    }
}
