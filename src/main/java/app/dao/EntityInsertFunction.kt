/*
 * Inserts one FavouriteBrand through the DAO's insertOrReplaceAdapter on the given connection and
 * returns the new row id.
 */
package app.dao

import app.listing.FavouriteBrand
import androidx.sqlite.SQLiteConnection

class EntityInsertFunction(
    private val dao: FavouriteBrandDaoImpl,
    private val entity: FavouriteBrand
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return dao.insertOrReplaceAdapter.insertAndReturnId(p1 as SQLiteConnection, entity)
    }
}
