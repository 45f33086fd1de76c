/*
 * Exposes a SQLiteStatement through the shared binding wrapper and keeps the statement as a field.
 */
package data.sqlite

import android.database.sqlite.SQLiteStatement

class SqliteStatementWrapper(
    val statement: SQLiteStatement
) : SqliteProgramWrapper(delegate = statement)
