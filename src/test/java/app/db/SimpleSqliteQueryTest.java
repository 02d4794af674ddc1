/*
 * Checks, against an in-memory SQLite database under Robolectric, that SimpleSqliteQuery binds
 * each argument with the call for its Java type and refuses types SQLite can't store. Each test
 * compiles a real statement and wraps it in SQLiteStatementBinder. It then binds through bindTo
 * and either reads the stored values back or expects the exception.
 */
package app.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.sqlite.SimpleSqliteQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleSqliteQueryTest {

    @Test
    public void bindsEachArgumentByItsTypeIntoARealStatement() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (a, b, c, d, e, f)");
        // One argument of each kind, in column order a to f: null, a blob, a float, an int, a
        // string and a boolean.
        SimpleSqliteQuery query = new SimpleSqliteQuery("INSERT INTO t VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{null, new byte[]{1, 2}, 1.5f, 7, "x", true});
        SQLiteStatementBinder statement = new SQLiteStatementBinder(db.compileStatement(query.getSql()));
        query.bindTo(statement);
        statement.executeInsert();

        // typeof shows the storage class. Column a proves null went in as SQL NULL, and column d
        // proves the int went in as an integer rather than as text.
        Cursor row = db.rawQuery("SELECT typeof(a), b, c, typeof(d), d, e, f FROM t", null);
        row.moveToFirst();
        assertEquals("null", row.getString(0));
        assertArrayEquals(new byte[]{1, 2}, row.getBlob(1));
        assertEquals(1.5, row.getDouble(2), 0);
        assertEquals("integer", row.getString(3));
        assertEquals(7, row.getLong(4));
        assertEquals("x", row.getString(5));
        // The boolean is stored as the integer 1.
        assertEquals(1, row.getLong(6));
        row.close();
        db.close();
    }

    @Test
    public void refusesATypeSqliteCannotHold() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SQLiteStatementBinder statement = new SQLiteStatementBinder(db.compileStatement("SELECT ?"));
        // A plain Object has no matching bind call, so bindTo itself must throw. The statement is
        // closed afterwards either way.
        assertThrows(IllegalArgumentException.class,
                () -> new SimpleSqliteQuery("SELECT ?", new Object[]{new Object()}).bindTo(statement));
        statement.close();
        db.close();
    }
}
