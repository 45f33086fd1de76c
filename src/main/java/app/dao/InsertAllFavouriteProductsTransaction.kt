/*
 * Function value that performBlocking runs for FavouriteProductDaoImpl.insertAll, writing every
 * product through the DAO's insertOrReplaceAdapter on the given connection.
 */
package app.dao

import app.listing.FavouriteProduct
import androidx.sqlite.SQLiteConnection

internal class InsertAllFavouriteProductsTransaction(
    private val dao: FavouriteProductDaoImpl,
    private val products: List<FavouriteProduct>
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
        dao.insertOrReplaceAdapter.insert(_connection, products)
    }
}
