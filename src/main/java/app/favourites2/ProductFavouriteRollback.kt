package app.favourites2

import app.listing.FavouriteProduct
import com.dratero.shop.core.exceptions.response.ClientResponseException
import com.dratero.shop.core.exceptions.response.ServerResponseException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

/**
 * Error handling of a product favourite change that was applied locally before the server call:
 * on a network or server error the local change is undone (the product is removed again after a
 * failed add, put back after a failed removal) and the error passed on; a client error completes,
 * keeping the local change; any other error is passed on as it is.
 */
class ProductFavouriteRollback(
    private val manager: FavouritesManager,
    private val product: FavouriteProduct,
    private val added: Boolean,
) : Function<Throwable, Completable> {

    override fun apply(error: Throwable): Completable {
        return when (error) {
            is IOException, is ServerResponseException -> {
                val undo = if (added) {
                    manager.removeFavouriteProduct(product)
                } else {
                    manager.addFavouriteProduct(product)
                }
                undo.andThen(Completable.error(error))
            }
            is ClientResponseException -> Completable.complete()
            else -> Completable.error(error)
        }
    }
}
