/*
 * Maps a minimum order value onto a copy of the captured cart, storing it in the captured summary
 * as minimumOrderAmount.
 */
package cart

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function

class ApplyMinimumOrderValueFunction(val cart: Cart, val summary: Cart.OrderSummaryData) :
    Function<Float, Cart> {
    override fun apply(minimumOrder: Float): Cart = cart.copy(
        summary = summary.copy(minimumOrderAmount = minimumOrder)
    )
}
