package app.favourites2

import app.dispatch3.FavouriteType
import app.listing.FavouriteProduct
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Loads the product favourite item, then runs the product repository count call
 * only when exactly 99 products are favourited
 */
class ProductsSyncMapper(
    private val manager: FavouritesManager,
    private val product: FavouriteProduct,
) : Function<Int, Completable> {

    /**
     * Loads the product item and discards the value; a load failure ends the chain before the
     * count call.
     */
    override fun apply(productsCount: Int): Completable {
        val watchOffer: Completable = manager.favouritesRepository.loadItem(FavouriteType.Product, product.id)
            .ignoreElement()
        val syncCompletable: Completable = when (productsCount) {
            // Runs only at exactly 99; for example 98 or 100 completes without the call.
            99 -> manager.favouriteProductRepository.getProductSummary(productsCount).ignoreElement()
            else -> Completable.complete()
        }
        // Sequential: the count update never starts before the item load completes.
        return watchOffer.andThen(syncCompletable)
    }

}
