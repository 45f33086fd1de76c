/*
 * Builds each SqliteOpenHelper as a SqliteOpenHelperImpl made from the configuration's context,
 * name and callback.
 */
package data.sqlite

import sqlitedb.SqliteOpenHelper

class SqliteOpenHelperFactory : SqliteOpenHelper.Factory {
    override fun create(configuration: SqliteOpenHelper.Configuration): SqliteOpenHelper = SqliteOpenHelperImpl(
        context = configuration.context,
        name = configuration.name,
        callback = configuration.callback
    )
}
