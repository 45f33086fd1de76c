/*
 * Saves a product favourite through addFavouriteProduct, copied with the server response's id as
 * favouriteItemId and its createdAt, so the stored entry carries the server's values.
 */
package app.favourites2

import app.home2.FavouriteShortData
import app.listing.FavouriteProduct
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class ProductFavouriteAction(
    private val manager: FavouritesManager,
    private val productEntity: FavouriteProduct
) : Function<FavouriteShortData, Completable> {

    override fun apply(response: FavouriteShortData): Completable {
        return manager.addFavouriteProduct(
            productEntity.copy(
                favouriteItemId = response.id,
                createdAt = response.createdAt
            )
        )
    }

}
