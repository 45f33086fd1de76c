/*
 * Routes a one-argument callback to one of three behaviours chosen by caseIndex. Each behaviour
 * casts the captured object to a specific screen or presenter and the argument to the value that
 * case expects. Case 1 switches the sign-up view state on a boolean. Case 3 registers the language
 * menu adapter on a delegation manager, and case 5 registers six cart list delegates on one
 * manager. Any other index throws, and each handled case returns Unit.
 */
package app.dispatch2

import app.adapters.DelegationManager
import app.presentation.handlers.DelegatesLambda
import app.home.ActionHandler
import app.menu.language.LanguageMenuAdapter
import cart.ui.CartItemDelegate
import cart.ui.CartOrderSummaryAdapter
import cart.ui.CartProductsCarouselDelegate
import cart.ui.EmptyCartDelegate
import cart.ui.TopMessageDelegate
import cart.ui.UnavailableWarningDelegate
import com.dratero.shop.auth.presentation.signup.SignUpPresenter
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.menu.presentation.language.MenuLanguageFragment

/** One-argument callback whose behaviour is chosen by [caseIndex]. */
class ShopCallbackDispatch1(val captured: Any?, val caseIndex: Int) :
    (Any?) -> Any? {
    /**
     * Both captured and p1 are cast without checks, so a caseIndex that does not match the actual
     * types fails with ClassCastException when the callback is invoked, not when it is built.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            1 ->
                with(captured as SignUpPresenter) {
                    // A true value hides the welcome state and a false value shows success, so
                    // each call makes exactly one view-state change.
                    if (p1 as Boolean) {
                        viewState.hideWelcome()
                    } else {
                        viewState.showSuccess()
                    }
                }
            3 ->
                with(captured as MenuLanguageFragment) {
                    (p1 as DelegationManager<List<Any>>).addDelegate(
                        LanguageMenuAdapter().apply {
                            // Inside apply, this@with is the fragment, not the adapter being
                            // configured, so the listener is bound to the fragment with index 3.
                            listener = ActionHandler(this@with, 3)
                        } as app.adapters.AdapterDelegate<List<Any>>
                    )
                }
            5 ->
                with(captured as CartFragment) {
                    (p1 as DelegationManager<List<Any>>).run {
                        addDelegate(TopMessageDelegate())
                        addDelegate(UnavailableWarningDelegate(::callMoveToWishlistWithClearFromCart))
                        // Assistant clicks are passed as a lambda, while the other handlers are
                        // bound member references of the fragment.
                        addDelegate(CartItemDelegate(parentFragmentManager, ::updateItem,
                            { assistantClick(it) }, ::productShortInfoClick))
                        addDelegate(CartOrderSummaryAdapter(parentFragmentManager, DelegatesLambda(this@with, 4)))
                        addDelegate(CartProductsCarouselDelegate(savedState, ::updateItem, ::productInfoClicked,
                            { pos, item ->
                                presenter.onCarouselProductClick(pos, item, isSimilar = false, analyticsScreen)
                            }, ::trackCarouselScroll))
                        addDelegate(EmptyCartDelegate(savedState, ::updateItem, ::proceedToCheckout, ::onFavouriteClick, ::callCallBackOnPaymentResult))
                    }
                }
            else -> throw IllegalArgumentException("caseIndex $caseIndex")
        }
        // Every branch works only by side effects, and returning Unit lets the object satisfy the
        // (Any?) -> Any? type.
        return Unit
    }
}
