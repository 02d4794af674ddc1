/*
 * Couples a query's SQL text with the step that binds its arguments into a compiled program.
 */
package app.db.sqlite;

/**
 * A query's SQL text and the arguments it binds into a compiled program.
 */
public interface SqliteQuery {
    String getSql();

    void bindTo(SqliteProgram program);
}
