/*
 * Runs one of three click actions, chosen by [name]. 0 fires the second action of an
 * embedded-message holder, 1 reloads brands for the presenter's gender type, and any other value
 * applies the coupon typed into the cart. The cart path checks connectivity and rejects blank and
 * already-applied codes through the view state. It then tracks CouponEntered and subscribes the
 * presenter to applyCoupon, with loading and lifecycle handlers attached.
 */
package app.banner

import analytics2.CartTotalProductsParam
import analytics2.CartValueParam
import analytics2.CouponIdParam
import android.view.View
import cartactions.CartDoAfterTerminate
import cartactions.CartDoFinally
import com.dratero.shop.R
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.exceptions.NoNetworkException
import cart.ui.CouponAppliedTracker
import cart.ui.CouponErrorHandler
import app.foreground.c_2
import rxhandlers.DoOnSubscribeHandler
import app.util.isNetworkConnected

// Shared click listener; [name] selects which action runs on [item]
class MultiClickListener(
    val item: Any,
    val name: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (name) {
            0 -> {
                invoke(item as IterableEmbeddedMessageDelegate.IterableEmbeddedMessageViewHolder, view)
            }
            1 -> {
                invoke(item as BrandsSearchFragment, view)
            }
            else -> {
                invoke(item as CartFragment, view)
            }
        }
    }

    private fun invoke(
        iterableEmbeddedMessageViewHolder: IterableEmbeddedMessageDelegate.IterableEmbeddedMessageViewHolder,
        view: View?
    ) {
        // Index 1 is the second action, matching the button that bind attaches this listener to. A
        // message without b, or a null p, throws IllegalArgumentException.
        val actions = iterableEmbeddedMessageViewHolder.messageContent.p as List<*>?
            ?: throw IllegalArgumentException("Required value was null.")
        iterableEmbeddedMessageViewHolder.handleButtonAction(actions[1] as c_2)
    }

    private fun invoke(brandsSearchFragment: BrandsSearchFragment, view: View?) {
        val presenter = brandsSearchFragment.presenter
        // A null genderType throws before loadBrands runs.
        val genderType = presenter.genderType
            ?: throw IllegalArgumentException("Required value was null.")

        presenter.loadBrands(genderType)
    }

    private fun invoke(cartFragment: CartFragment, view: View?) {
        // A null editable text returns before the keyboard is hidden; every other path reaches
        // hideKeyboard.
        val key: String = cartFragment.binding.couponEditText.text?.toString() ?: return
        val presenter: CartPresenter = cartFragment.presenter
        // The code sent to analytics and applyCoupon is trimmed and upper-cased, so " save10 "
        // becomes SAVE10. The blank and duplicate checks use the text as typed.
        val uppercaseTrimmedCode = key.trim().uppercase()
        val context = presenter.context

        // When offline, the error goes to CartErrorHandler and none of the coupon checks run.
        if (!context.isNetworkConnected()) {
            presenter.CartErrorHandler().invoke(NoNetworkException())
        } else {
            presenter.viewState.clearErrors()
            val isBlank: Boolean = key.isBlank()

            var proceedToActivateCoupon = !isBlank

            // A blank entry shows a coupon error with a null message, and proceedToActivateCoupon
            // is already false.
            if (isBlank) {
                presenter.viewState.showCouponError(null)
            }

            // Applied coupon codes are compared with the text as typed; a null cart, summary or
            // coupon list counts as no match.
            val alreadyExists: Boolean =
                presenter.cart?.summary?.coupons?.any { it.code == key } == true

            if (alreadyExists) {
                presenter.viewState.showCouponError(
                    context.getString(R.string.discount_code_already_added)
                )
                proceedToActivateCoupon = false
            }

            if (proceedToActivateCoupon) {
                // couponPending is cleared before the event is tracked and the request is built.
                presenter.couponPending = false

                presenter.analyticsManager.trackEventWithParams(
                    AnalyticsEvent.CouponEntered,
                    mapOf(
                        CouponIdParam to uppercaseTrimmedCode,
                        AnalyticsParam.CurrencyParam to presenter.cart?.summary?.currency?.code,
                        CartValueParam to presenter.cart?.summary?.totalAmount,
                        CartTotalProductsParam to presenter.cart?.summary?.productCount,
                        AnalyticsParam.ScreenParam to AnalyticsScreen.Cart.analyticsName
                    )
                )

                // withLoading wraps the applyCoupon call, and then the subscribe, after-terminate
                // and finally handlers are attached in that order. CouponAppliedTracker and
                // CouponErrorHandler both receive the normalized code.
                presenter.subscribe(
                    presenter.withLoading(presenter.interactor.applyCoupon(uppercaseTrimmedCode))
                        .doOnSubscribe(DoOnSubscribeHandler(presenter, 4))
                        .doAfterTerminate(CartDoAfterTerminate(presenter, 3))
                        .doFinally(CartDoFinally(presenter, 2)),
                    CouponAppliedTracker(presenter, uppercaseTrimmedCode),
                    CouponErrorHandler(presenter, uppercaseTrimmedCode)
                )
            }
        }

        cartFragment.hideKeyboard()
    }
}
