/*
 * RxJava Function that passes each cart to CartInteractor.refreshSummary, returning its Single for
 * flatMap.
 */
package cart

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class RefreshSummaryFunction(val interactor: CartInteractor) : Function<Cart, Single<Cart>> {
    override fun apply(cart: Cart): Single<Cart> = interactor.refreshSummary(cart)
}
