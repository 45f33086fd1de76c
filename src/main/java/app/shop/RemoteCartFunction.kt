/*
 * Wraps the repository's mapCart as an RxJava function, always passing null as its second
 * argument.
 */
package app.shop

import app.cart2.CartResult
import io.reactivex.rxjava3.functions.Function

class RemoteCartFunction(val repository: CartRepository) : Function<CartResult, Any> {

    override fun apply(cartResult: CartResult): Any = repository.mapCart(cartResult, null)

}
