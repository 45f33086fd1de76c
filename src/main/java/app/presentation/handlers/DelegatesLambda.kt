/*
 * Another function object that branches on kind. The branches register the search list delegates,
 * choose a phone text for an address, remove a coupon from the cart, show the main screen's error,
 * or, for any other kind, reload the home page. Target is cast to the type each branch needs.
 */
package app.presentation.handlers

import app.adapters.DelegationManager
import app.main.navigation.MainView
import app.ui.catalog2.ShopTypeDelegate
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.home.presentation.HomePagePresenter
import com.dratero.shop.main.presentation.MainPresenter
import com.dratero.shop.search.presentation.categories.SearchFragment

/**
 * Function object shared by several callbacks; [kind] selects which one runs on [target].
 */
class DelegatesLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val fragment = target as SearchFragment
                val manager = arg as DelegationManager<List<Any>>
                // The shop-type delegate is added before the search item delegate. Its taps go to
                // RibbonLambda kind 0, which pushes the chosen gender type into the search
                // presenter.
                manager.addDelegate(ShopTypeDelegate { RibbonLambda(fragment, 0).invoke(it) })
                val searchItemDelegate = SearchItemDelegate()
                // Item taps are handled by ItemClickLambda kind 0 on the same fragment.
                searchItemDelegate.onItemClick = ItemClickLambda(fragment, 0)
                manager.addDelegate(searchItemDelegate)
                Unit
            }
            // Returns the address phone when it has visible characters, and otherwise the passed
            // text. For example, phone "  " with text "none" gives "none", and a null address also
            // gives the text unchanged.
            2 -> {
                val address = target as Cart.CartAddress?
                var text = arg as String?
                if (address != null) {
                    var phone = address.phone
                    if (phone != null) {
                        // A blank value falls back to the given text
                        if (phone.isBlank()) {
                            phone = null
                        }
                        if (phone != null) {
                            text = phone
                        }
                    }
                }
                text
            }
            4 -> {
                val fragment = target as CartFragment
                val coupon = arg as Cart.Coupon
                // Removing the coupon is left to the cart presenter.
                fragment.presenter.removeCoupons(coupon)
                Unit
            }
            5 -> {
                val presenter = target as MainPresenter
                (presenter.viewState as MainView).showError()
                Unit
            }
            else -> {
                val presenter = target as HomePagePresenter
                val type = presenter.genderType
                // With no gender type chosen there is nothing to load, so the call does nothing.
                if (type != null) {
                    presenter.loadPage(type, false)
                }
                Unit
            }
        }
    }
}
