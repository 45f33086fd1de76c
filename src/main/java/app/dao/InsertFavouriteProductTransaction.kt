/*
 * Function value that performBlocking runs for FavouriteProductDaoImpl.insert, writing one product
 * through insertOrReplaceAdapter and returning its reported row id.
 */
package app.dao

import app.listing.FavouriteProduct
import androidx.sqlite.SQLiteConnection

internal class InsertFavouriteProductTransaction(
    private val dao: FavouriteProductDaoImpl,
    private val product: FavouriteProduct
) : Function1<SQLiteConnection, Long> {
    override fun invoke(_connection: SQLiteConnection): Long =
        dao.insertOrReplaceAdapter.insertAndReturnId(_connection, product)
}
