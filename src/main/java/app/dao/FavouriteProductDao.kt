/*
 * Declares the FavouriteProduct operations added to BaseDao: delete by id, observe all, clear and
 * count.
 */
package app.dao

import app.listing.FavouriteProduct
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface FavouriteProductDao : BaseDao<FavouriteProduct> {

    fun deleteById(id: String)

    fun observeAll(): Observable<List<FavouriteProduct>>

    fun clear()

    fun count(): Single<Int>
}
