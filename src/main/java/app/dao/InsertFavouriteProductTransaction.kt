package app.dao

import app.listing.FavouriteProduct
import k2.Connection

/**
 * Runs insert's single write on the supplied connection and returns the value from d(), which
 * insert passes on.
 */
internal class InsertFavouriteProductTransaction(
    private val dao: FavouriteProductDaoImpl,
    private val product: FavouriteProduct
) : Function1<Connection, Long> {
    override fun invoke(_connection: Connection): Long =
        dao.insertOrReplaceAdapter.d(_connection, product)
}
