/*
 * Declares the database operations callers rely on: transactions, plain, raw and cancellable
 * queries, statement compilation, and SQL execution with bind arguments. Because it is Closeable,
 * it can be used in try-with-resources.
 */
package app.db.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

public interface SqliteDatabase extends Closeable {

    void beginTransaction();

    void closeDatabase();

    Cursor query(String sql);

    Cursor rawQuery(SqliteQuery sqliteQuery);

    boolean inTransaction();

    void setTransactionSuccessful();

    boolean isOpen();

    void execSingle(String sql);

    String getPath();

    List getAttachedDbs();

    void execSql(String sql, Object[] bindArgs);

    SqliteStatement compileStatement(String sql);

    Cursor rawQueryCancellable(SqliteQuery sqliteQuery, CancellationSignal cancellationSignal);
}
