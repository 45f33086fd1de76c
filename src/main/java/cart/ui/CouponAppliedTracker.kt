/*
 * Called with the cart that results from applying a coupon. It treats the coupon as rejected when
 * the cart holds a matching coupon warning. In that case it shows and tracks the warning's
 * message. Otherwise it shows recommendations and logs a CouponApplied analytics event built from
 * the order summary.
 */
package cart.ui

import analytics2.CartTotalProductsParam
import analytics2.CartValueParam
import analytics2.CouponDiscountAbsoluteParam
import analytics2.CouponIdParam
import app.dispatch3.CartWarnings
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.local.Cart

internal class CouponAppliedTracker(
    private val presenter: CartPresenter,
    private val couponCode: String
) : (Cart) -> Unit {
    override fun invoke(cart: Cart) {
        // Takes the first warning that is a coupon warning and whose code equals couponCode,
        // ignoring case; any later matches are ignored.
        val warning = cart.warnings.firstOrNull {
            CartWarnings.isCouponWarning(it) && it.code.equals(couponCode, ignoreCase = true)
        }
        if (warning != null) {
            val message: String = warning.message
            presenter.viewState.showCouponError(message)
            presenter.trackCouponError(warning.id, warning.code, message)
        } else {
            presenter.viewState.showRecommendations()
            // The summary may be null, and then every parameter taken from it below is null.
            val summary: Cart.OrderSummaryData? = cart.summary
            // The discount lookup uses exact, case-sensitive equality, unlike the warning match
            // above; when no coupon code matches, the discount parameter is null.
            presenter.analyticsManager.trackEventWithParams(
                AnalyticsEvent.CouponApplied, mapOf(
                    CouponIdParam to couponCode,
                    CouponDiscountAbsoluteParam to summary?.coupons?.find { it.code == couponCode }?.itemDiscountAmount,
                    AnalyticsParam.CurrencyParam to summary?.currency?.code,
                    CartValueParam to summary?.totalAmount,
                    CartTotalProductsParam to summary?.productCount,
                    AnalyticsParam.ScreenNameParam to AnalyticsScreen.Cart.analyticsName
                )
            )
        }
    }
}
