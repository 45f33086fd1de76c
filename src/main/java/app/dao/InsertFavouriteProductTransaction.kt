package app.dao

import app.listing.FavouriteProduct
import androidx.sqlite.SQLiteConnection as Connection

/**
 * Runs insert's single write on the supplied connection and returns the value from d(), which
 * insert passes on.
 */
internal class InsertFavouriteProductTransaction(
    private val dao: FavouriteProductDaoImpl,
    private val product: FavouriteProduct
) : Function1<Connection, Long> {
    override fun invoke(_connection: Connection): Long =
        dao.insertOrReplaceAdapter.insertAndReturnId(_connection, product)
}
