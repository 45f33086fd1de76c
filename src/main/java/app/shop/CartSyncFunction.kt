/*
 * An RxJava function with two jobs, chosen by kind, with target and argument cast to match. Kind 0
 * turns a cart result into an update request and maps the reply through RemoteCartFunction. Any
 * other kind treats the input as a Throwable and picks the Completable that follows it.
 */
package app.shop

import app.cart2.CartResult
import app.favourites2.FavouritesManager
import app.listing.FavouriteBrand
import app.requests.CartUpdateInput
import com.dratero.shop.core.exceptions.response.ClientResponseException
import com.dratero.shop.core.exceptions.response.ServerResponseException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import java.io.IOException

class CartSyncFunction(
                val kind: Int,
                val target: Any,
                val argument: Any?
        ) : Function<Any, Any> {

        override fun apply(value: Any): Any = when (kind) {
            0 -> {
                val cartResult = value as CartResult
                val cartRepository = target as CartRepository
                cartRepository.api
                    .updateCart(
                        CartUpdateInput(
                            cartRepository.storeKey,
                            cartRepository.currentLanguage(),
                            cartResult.id,
                            cartResult.version,
                            argument as String?,
                            cartRepository.variantAttributes
                        )
                    )
                    .map(RemoteCartFunction(cartRepository))
            }
            else -> when (val throwable = value as Throwable) {
                is IOException, is ServerResponseException ->
                    (target as FavouritesManager).removeFavouriteBrand(argument as FavouriteBrand, true)
                        .andThen(Completable.error(throwable))
                is ClientResponseException -> Completable.complete()
                else -> Completable.error(throwable)
            }
        }

}
