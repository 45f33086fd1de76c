/*
 * Declares the favourite-products operations: a paged fetch by offset, a count, removal by id, an
 * observable list and a single-item save, all returned as RxJava types.
 */
package app.repository

import app.home2.FavouriteProductsData
import app.listing.FavouriteProduct
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface FavouriteProductRepository {
    fun getProductSummary(offset: Int): Single<FavouriteProductsData>
    fun getSavedItemCount(): Single<Int>
    fun removeSavedItem(id: String): Completable
    fun observeSavedItems(): Observable<List<FavouriteProduct>>
    fun saveItem(item: FavouriteProduct): Completable
}
