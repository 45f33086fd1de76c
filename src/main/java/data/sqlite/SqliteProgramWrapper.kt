/*
 * Adapts a framework SQLiteProgram to the SupportSQLiteProgram interface by forwarding each bind,
 * clear and close call unchanged to the delegate, with the same index.
 */
package data.sqlite

import android.database.sqlite.SQLiteProgram

import androidx.sqlite.db.SupportSQLiteProgram

open class SqliteProgramWrapper(
    val delegate: SQLiteProgram
) : SupportSQLiteProgram {
    /**
     * These members are final, so subclasses such as SqliteStatementWrapper can add state but
     * cannot change how binding works.
     */
    final override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
    final override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)
    final override fun close() = delegate.close()
    final override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)
    final override fun bindNull(index: Int) = delegate.bindNull(index)
    final override fun clearBindings() = delegate.clearBindings()
    final override fun bindString(index: Int, value: String) = delegate.bindString(index, value)
}
