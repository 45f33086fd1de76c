/*
 * Contract for the user's saved items: counts, ids, a summary, add and remove, and a live stream
 * of the saved list.
 */
package app.repository

import app.listing.FavouriteBrand
import app.home2.FavouriteBrandsData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface SavedItemsRepository {
    fun getSavedItemCount(): Single<Int>

    fun getSavedItemIds(): Single<List<String>>

    /**
     * The n argument is passed to the implementation as is.
     */
    fun getProductSummary(n: Int): Single<FavouriteBrandsData>
    fun removeSavedItem(id: String): Completable
    fun saveItem(brand: FavouriteBrand): Completable
    fun observeSavedItems(): Observable<List<FavouriteBrand>>
}
