/*
 * Acts as the cursor factory callback for a buffered query. It casts the four untyped arguments to
 * SQLite types, binds the enclosing statement's stored arguments onto the query program, and
 * returns a SQLiteCursor over that same program.
 */
package data.sqlite

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

import functions.QuadFunction

import sqlitedb.SqliteProgram

import sqlitedriver.AndroidStatements

class CursorFactory(
    val binder: AndroidStatements.BufferedStatement.StatementQuery
) : QuadFunction {

    override fun invoke(database: Any?, cursorDriver: Any?, editTable: Any?, query: Any?): Any? {
        database as SQLiteDatabase?
        val driver = cursorDriver as SQLiteCursorDriver?
        val table = editTable as String?
        val program = query as SQLiteQuery

        val programWrapper: SqliteProgram = SqliteProgramWrapper(program)

        // Binds the enclosing statement's buffered arguments by their type codes.
        val statement = binder.`this$0`
        val length = statement.bindingTypes.size
        // Array slots match bind positions, so slot 0 is never bound, and a type code outside 1 to
        // 5 leaves its position unbound. For example, code 3 at slot 2 binds stringBindings[2] as
        // the second parameter.
        for (index in 1 until length) {
            when (statement.bindingTypes[index]) {
                1 -> programWrapper.bindLong(index, statement.longBindings[index])
                2 -> programWrapper.bindDouble(index, statement.doubleBindings[index])
                3 -> programWrapper.bindString(index, statement.stringBindings[index]!!)
                4 -> programWrapper.bindBlob(index, statement.blobBindings[index]!!)
                5 -> programWrapper.bindNull(index)
            }
        }

        return SQLiteCursor(
            driver,
            table,
            program
        )
    }
}
