/*
 * Declares favourite-item operations keyed by FavouriteType and id, two returning
 * FavouriteShortData, plus cache clearing and favourites syncing as Completables.
 */
package app.repository

import app.dispatch3.FavouriteType
import app.home2.FavouriteShortData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ItemRepository {
    fun loadItem(type: FavouriteType, itemId : String): Single<FavouriteShortData>
    fun refreshItem(type: FavouriteType, itemId : String): Single<FavouriteShortData>
    fun clearCache(): Completable
    fun syncFavourites(): Completable
}
