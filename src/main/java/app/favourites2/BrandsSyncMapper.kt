/*
 * Turns a favourited-brands count into a Completable that loads the brand's favourite item by id,
 * then hands the loaded item to ConditionalFavouriteSync, which uses the count to decide whether a
 * further repository call runs.
 */
package app.favourites2

import app.dispatch3.FavouriteType
import app.home2.FavouriteShortData
import app.listing.FavouriteBrand
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * Loads the brand favourite item, then applies [ConditionalFavouriteSync] with the brands count
 */
class BrandsSyncMapper(
    private val manager: FavouritesManager,
    private val brand: FavouriteBrand,
) : Function<Int, Completable> {

    override fun apply(brandsCount: Int): Completable {
        val single: Single<FavouriteShortData> =
            manager.favouritesRepository.loadItem(FavouriteType.Brand, brand.id)
        val countSync = ConditionalFavouriteSync<FavouriteShortData, Any?>(
            manager, brandsCount,
        )
        // The sync step is subscribed only after the load succeeds, and a load error ends the
        // result with that error.
        val completable = SingleFlatMapCompletable(single, countSync)
        return RxJavaPlugins.onAssembly(completable)
    }

}
