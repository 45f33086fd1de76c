/*
 * Turns a failure from applying a coupon into a message for the user. Three exception types share
 * the invalid-code message, while the web-only and not-unique types each get their own message.
 * Each of these messages is shown through showCouponError and tracked with an empty id. Any other
 * throwable goes to the cart's general error handler.
 */
package cart.ui

import android.content.Context
import com.dratero.shop.R
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.exceptions.DiscountCodeExpiredException
import com.dratero.shop.core.exceptions.DiscountCodeInvalidException
import com.dratero.shop.core.exceptions.DiscountCodeNotUniqueException
import com.dratero.shop.core.exceptions.DiscountCodeWebOnlyException
import com.dratero.shop.core.exceptions.InvalidOperationException

internal class CouponErrorHandler(
    private val presenter: CartPresenter,
    private val couponCode: String
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        val context: Context = presenter.context
        val couponError: String
        // The condition is negated: InvalidOperationException, DiscountCodeInvalidException and
        // DiscountCodeExpiredException all go to the else branch and get the invalid-code message.
        if (throwable !is InvalidOperationException
            && throwable !is DiscountCodeInvalidException
            && throwable !is DiscountCodeExpiredException
        ) {
            if (throwable is DiscountCodeWebOnlyException) {
                couponError = context.getString(R.string.discount_code_web_only)
                presenter.viewState.showCouponError(couponError)
                // An empty id is passed here, while CouponAppliedTracker passes the warning's own
                // id on its error path.
                presenter.trackCouponError("", couponCode, couponError)
            } else if (throwable is DiscountCodeNotUniqueException) {
                couponError = context.getString(R.string.discount_code_not_unique)
                presenter.viewState.showCouponError(couponError)
                presenter.trackCouponError("", couponCode, couponError)
            } else {
                // A new CartErrorHandler is created on each call, and it gets the original
                // throwable unchanged.
                CartPresenter.CartErrorHandler(presenter).invoke(throwable)
            }
        } else {
            couponError = context.getString(R.string.discount_code_invalid)
            presenter.viewState.showCouponError(couponError)
            presenter.trackCouponError("", couponCode, couponError)
        }
    }
}
