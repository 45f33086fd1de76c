/*
 * Maps loaded MiscellaneousData to a copy of the captured cart whose summary message becomes
 * checkoutMessage, with other summary fields taken from the captured summary.
 */
package cart

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function
import app.home2.MiscellaneousData

class ApplyMiscellaneousFunction(val cart: Cart, val summary: Cart.OrderSummaryData) :
    Function<MiscellaneousData, Cart> {
    override fun apply(miscellaneous: MiscellaneousData): Cart = cart.copy(
        summary = summary.copy(message = miscellaneous.checkoutMessage)
    )
}
