/*
 * Extends the program adapter with statement execution. It keeps its own SQLiteStatement reference
 * because the parent holds the same object only as a private SQLiteProgram.
 */
package app.db;

import android.database.sqlite.SQLiteStatement;

import app.db.sqlite.SqliteStatement;

class SQLiteStatementBinder extends SQLiteProgramBinder implements SqliteStatement {
    private final SQLiteStatement statement;

    SQLiteStatementBinder(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    /**
     * Returns the new row ID, or -1 when the insert fails.
     */
    @Override
    public long executeInsert() {
        return statement.executeInsert();
    }

    @Override
    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }
}
