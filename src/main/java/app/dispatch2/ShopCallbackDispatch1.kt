package app.dispatch2

import app.adapters.DelegationManager
import app.menu.language.LanguageMenuAdapter
import cart.ui.CartItemDelegate
import cart.ui.CartOrderSummaryAdapter
import cart.ui.CartProductsCarouselDelegate
import cart.ui.EmptyCartDelegate
import cart.ui.TopMessageDelegate
import cart.ui.UnavailableWarningDelegate
import com.dratero.shop.auth.presentation.signup.SignUpPresenter
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.presentation.widgets.inbox.InboxButton
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.menu.presentation.language.MenuLanguageFragment
import text.RegexMatch

/** One-argument callback whose behaviour is chosen by [caseIndex]. */
class ShopCallbackDispatch1(val captured: Any?, val caseIndex: Int) :
    (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 ->
                with(captured as BaseCatalogPresenter) {
                    // Moves the first ribbon to the end and shows the new first one.
                    val ribbon = rotatingRibbons.removeFirstOrNull()
                    if (ribbon != null) rotatingRibbons.add(ribbon)
                    rotatingRibbons.firstOrNull()?.let {
                        viewState.showRibbon(it)
                        // The index is looked up in ribbons, not rotatingRibbons, so it stays the
                        // ribbon's fixed position rather than its place in the rotation.
                        onRibbonShown(it, ribbons.indexOf(it))
                    }
                }
            1 ->
                with(captured as SignUpPresenter) {
                    // true hides the welcome view; false shows success instead.
                    if (p1 as Boolean) {
                        viewState.hideWelcome()
                    } else {
                        viewState.showSuccess()
                    }
                }
            // Returns null when the captured address is null rather than throwing, since the cast
            // is to a nullable type.
            2 -> return (captured as Cart.CartAddress?)?.formattedAddress
            3 ->
                with(captured as MenuLanguageFragment) {
                    (p1 as DelegationManager).addDelegate(
                        LanguageMenuAdapter().apply {
                            listener = ::showLanguageSelectionDialog
                        }
                    )
                }
            // Cases 2, 4 and 6 return their own value; all other cases fall through to Unit.
            4 -> return (captured as RegexMatch.Groups).get(p1 as Int)
            5 ->
                with(captured as CartFragment) {
                    (p1 as DelegationManager).run {
                        addDelegate(TopMessageDelegate())
                        addDelegate(UnavailableWarningDelegate(::callMoveToWishlistWithClearFromCart))
                        addDelegate(CartItemDelegate(parentFragmentManager, ::updateItem,
                            { assistantClick(it) }, ::productShortInfoClick))
                        addDelegate(CartOrderSummaryAdapter(parentFragmentManager, ::showPaymentSelectionFormIfNeeded))
                        addDelegate(CartProductsCarouselDelegate(savedState, ::updateItem, ::productInfoClicked,
                            { pos, item ->
                                presenter.onCarouselProductClick(pos, item, isSimilar = false, analyticsScreen)
                            }, ::trackCarouselScroll))
                        addDelegate(EmptyCartDelegate(savedState, ::updateItem, ::proceedToCheckout, ::onFavouriteClick, ::callCallBackOnPaymentResult))
                    }
                }
            6 -> return InboxButton.updateUnreadBadge(captured as InboxButton, p1 as Boolean)
            else ->
                with(captured as HomePageFragment) {
                    // The app bar is expanded before the new shop type is saved and the cached
                    // items are dropped, so reloaded content starts at the top.
                    binding.appBar.setExpanded(true, false, true)
                    presenter.shopTypeStore.save(p1 as GenderType)
                    presenter.cachedItems.clear()
                }
        }
        return Unit
    }
}
