/*
 * Maps a loaded favourite item to a Completable that runs the brand repository's getProductSummary
 * only when the stored count is exactly 9.
 */
package app.favourites2

import app.home2.FavouriteShortData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Runs the brand repository count call only when exactly 9 brands are favourited
 */
class ConditionalFavouriteSync<T1, R>(
    private val manager: FavouritesManager,
    private val count: Int,
) : Function<FavouriteShortData, Completable> {

    override fun apply(t: FavouriteShortData): Completable {
        return when (count) {
            // The loaded item t is unused, and the summary value is dropped, so only completion or
            // error passes on.
            9 -> manager.favouriteBrandRepository.getProductSummary(count)!!
                .ignoreElement()
            else -> Completable.complete()
        }
    }

}
