/*
 * Adds execution to a bindable program, giving a long result for inserts and an int result for
 * updates and deletes.
 */
package app.db.sqlite;

public interface SqliteStatement extends SqliteProgram {

    long executeInsert();

    int executeUpdateDelete();
}
