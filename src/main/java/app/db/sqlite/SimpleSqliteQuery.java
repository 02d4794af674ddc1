/*
 * Holds SQL text with optional positional arguments and binds those arguments into a SqliteProgram
 * by their Java type. bindTo passes the stored array to bindAll, which walks it in order and gives
 * each value, with its 1-based index, to bindValue. bindValue picks the bind call that matches the
 * value's runtime type. Both fields are set once in the constructor and never change.
 */
package app.db.sqlite;

public final class SimpleSqliteQuery implements SqliteQuery {
    private final String sql;
    private final Object[] bindArgs;

    public SimpleSqliteQuery(String sql) {
        // A query built this way binds nothing, because bindAll returns at once for a null array.
        this(sql, null);
    }

    public SimpleSqliteQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    /**
     * The checks run in order and the first match wins. Float and Double widen to double, and
     * Long, Integer, Short and Byte widen to long. Boolean becomes 1 or 0, so true binds as 1L.
     * Any other type, such as Character, throws IllegalArgumentException.
     */
    private static void bindValue(SqliteProgram sqliteProgram, int index, Object value) {
        if (value == null) {
            sqliteProgram.bindNull(index);
            return;
        }
        if (value instanceof byte[]) {
            sqliteProgram.bindBlob(index, (byte[]) value);
            return;
        }
        if (value instanceof Float) {
            sqliteProgram.bindDouble(index, (Float) value);
            return;
        }
        if (value instanceof Double) {
            sqliteProgram.bindDouble(index, (Double) value);
            return;
        }
        if (value instanceof Long) {
            sqliteProgram.bindLong(index, (Long) value);
            return;
        }
        if (value instanceof Integer) {
            sqliteProgram.bindLong(index, (Integer) value);
            return;
        }
        if (value instanceof Short) {
            sqliteProgram.bindLong(index, (Short) value);
            return;
        }
        if (value instanceof Byte) {
            sqliteProgram.bindLong(index, (Byte) value);
            return;
        }
        if (value instanceof String) {
            sqliteProgram.bindString(index, (String) value);
            return;
        }
        if (value instanceof Boolean) {
            sqliteProgram.bindLong(index, (Boolean) value ? 1L : 0L);
            return;
        }
        throw new IllegalArgumentException("Cannot bind " + value + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
    }

    /**
     * A null or empty array makes no bind calls.
     */
    public static void bindAll(SqliteProgram sqliteProgram, Object[] args) {
        if (args == null) {
            return;
        }
        int length = args.length;
         int i = 0;

        // bind indices are 1-based
        while (i < length) {
            Object value = args[i];
            // Raising i before the call turns the 0-based array slot into the 1-based bind index.
            // For example, args {"a", 5} binds "a" at 1 and 5L at 2.
            i ++;
            bindValue(sqliteProgram, i, value);
        }
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void bindTo(SqliteProgram program) {
        // Every call binds the same stored array again, so one query can be bound into several
        // programs.
        bindAll(program, this.bindArgs);
    }
}
