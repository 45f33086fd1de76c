/*
 * Passes each cart to CartInteractor.applyMinimumOrder; used by loadCart and addVariantToCart as
 * their last flatMap step.
 */
package cart

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ApplyMinimumOrderRetryFunction(val interactor: CartInteractor) : Function<Cart, Single<Cart>> {
    override fun apply(cart: Cart): Single<Cart> = interactor.applyMinimumOrder(cart)
}
