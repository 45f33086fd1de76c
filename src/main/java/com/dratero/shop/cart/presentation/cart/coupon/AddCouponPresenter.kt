/*
 * Checks a discount code against the cart and reports the outcome to the view and to analytics.
 * applyCoupon first requires a network connection and a non-blank code, then logs the entered code
 * and calls the cart service. Invalid or expired code errors are turned into CheckCouponException
 * so the dialog can show them, and all other errors go to the shared error handler. screenArgs
 * must be set before applyCoupon runs, because every analytics event reads the currency, cart id
 * and item count from it.
 */
package com.dratero.shop.cart.presentation.cart.coupon

import android.content.Context
import com.dratero.shop.core.analytics.Analytics
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.exceptions.DiscountCodeExpiredException
import com.dratero.shop.core.exceptions.DiscountCodeInvalidException
import com.dratero.shop.core.exceptions.NoNetworkException
import io.reactivex.rxjava3.core.Single
import com.dratero.shop.core.extentions.isOnline
import com.dratero.shop.core.presentation.BasePresenter
import app.remoteconfig.SchedulerProvider as RxSchedulers
import java.util.Locale
import app.repository.CartService as CouponRepository
import screen.factory.AddCouponDialogArgs
import moxy.InjectViewState
import com.dratero.shop.cart.presentation.cart.coupon.AddCouponView
import app.di.providers.ErrorMessageMapper as ErrorHandler
import analytics2.CartIdParam
import analytics2.CartTotalProductsParam as CartItemsParam
import analytics2.CouponCodeParam
import analytics2.CouponIdParam as ErrorParam
import analytics2.CouponMessageParam.Companion.COUPON_MESSAGE as MessageParam

@InjectViewState
class AddCouponPresenter(
    private val context: Context,
    private val couponRepository: CouponRepository,
    private val analytics: Analytics,
    schedulers: RxSchedulers,
    errorHandler: ErrorHandler
) :
    BasePresenter<AddCouponView>(schedulers, errorHandler) {

    /**
     * Set by the presenters binder right after creation; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenArgs: AddCouponDialogArgs

    fun applyCoupon(coupon: String) {
        // Offline input never reaches the service: the error handler gets a NoNetworkException and
        // the view's error text is left as it was.
        if (!context.isOnline()) {
            errorHandler().invoke(NoNetworkException())
            return
        }

        viewState.clearErrorMessage()

        // A blank code such as "   " skips the request and calls showErrorMessage(null), which
        // hides the error text and refocuses the field.
        if (coupon.isBlank()) {
            viewState.showErrorMessage(null)
            return
        }

        analytics.trackEventWithParams(
            AnalyticsEvent.CouponEntered,
            mapOf(
                CouponCodeParam to coupon.uppercase(Locale.ROOT),
                AnalyticsParam.Currency to screenArgs.currency?.code,
                CartIdParam to screenArgs.cartId,
                CartItemsParam to screenArgs.cartItems,
                AnalyticsParam.ScreenName to AnalyticsScreen.Cart.analyticsName
            )
        )

        // The code is checked upper-cased with Locale.ROOT, so "save10" is sent as "SAVE10"
        // whatever the device locale.
        // The cart service's discount-code call; its refusal of a code comes back as the coupon's.
        couponRepository.setDeliveryOption(coupon.uppercase(Locale.ROOT))
            .onErrorResumeNext { Single.error(if (it is DiscountCodeInvalidException || it is DiscountCodeExpiredException)
                CheckCouponException(it.javaClass.simpleName, it.message.orEmpty(), it.message) else it) }
            .toBaseSingle()
            .doOnSubscribe { viewState.showLoading() }
            .doAfterTerminate { viewState.hideLoading() }
            .subscribeTo(
                onSuccess = {
                    analytics.trackEventWithParams(
                        AnalyticsEvent.CouponApplied,
                        mapOf(
                            CouponCodeParam to coupon,
                            AnalyticsParam.Currency to screenArgs.currency?.code,
                            CartIdParam to screenArgs.cartId,
                            CartItemsParam to screenArgs.cartItems,
                            AnalyticsParam.ScreenName to AnalyticsScreen.Cart.analyticsName
                        )
                    )
                    viewState.showCouponApplied()
                },
                onError = {
                    if (it is CheckCouponException) {
                        // Only invalid or expired code errors arrive as CheckCouponException, so a
                        // denied-coupon event is logged for them and never for network or other
                        // failures.
                        trackCouponDenied(
                            couponCode = coupon,
                            error = it.error,
                            message = it.description
                        )
                        // The view shows the exception's own message, and if that is null or empty
                        // the error text is hidden instead.
                        viewState.showErrorMessage(it.customMessage)
                    } else {
                        // Any other failure goes to the shared handler, and doAfterTerminate still
                        // calls hideLoading afterwards, so the field is re-enabled in both
                        // branches.
                        errorHandler().invoke(it)
                    }
                }
            )
    }

    /**
     * Logs a refused code with the error and message taken from CheckCouponException, plus the
     * same cart context that the other coupon events carry.
     */
    private fun trackCouponDenied(couponCode: String, error: String, message: String) {
        analytics.trackEventWithParams(
            AnalyticsEvent.CouponDenied,
            mapOf(
                CouponCodeParam to couponCode,
                ErrorParam to error,
                MessageParam to message,
                AnalyticsParam.Currency to screenArgs.currency?.code,
                CartIdParam to screenArgs.cartId,
                CartItemsParam to screenArgs.cartItems,
                AnalyticsParam.ScreenName to AnalyticsScreen.Cart.analyticsName
            )
        )
    }
}
