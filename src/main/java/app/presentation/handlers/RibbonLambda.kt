/*
 * Another function object that branches on kind. Kind 0 forwards a chosen gender type to the
 * search presenter's gender source, kind 1 returns an address street name, and kind 2 stores a
 * boolean argument in a checkout fragment flag. Every other kind advances the home page ribbon
 * rotation.
 */
package app.presentation.handlers

import app.checkout.payment.CheckoutFragment
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.home.presentation.HomePagePresenter
import com.dratero.shop.search.presentation.categories.SearchFragment
import app.home3.HomePageView

/**
 * Function object shared by several callbacks; [kind] selects which one runs on [target].
 */
class RibbonLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val fragment = target as SearchFragment
                val type = arg as GenderType
                fragment.presenter.genderSource.accept(type)
                Unit
            }
            1 -> {
                val address = target as Cart.CartAddress?
                address?.streetName
            }
            2 -> {
                (target as CheckoutFragment).allowMollieUrls = arg as Boolean
                Unit
            }
            else -> {
                val presenter = target as HomePagePresenter
                // Rotate the ribbons: the first one moves to the end, the new first one is shown
                val ribbonQueue = presenter.ribbonQueue
                // For example, the queue [A, B, C] becomes [B, C, A], and B is shown and reported
                // with its index in ribbons, which is -1 if B is not in that list. A one-item
                // queue shows the same ribbon again, and an empty queue shows nothing.
                val first = ribbonQueue.removeFirstOrNull()
                if (first != null) {
                    ribbonQueue.add(first)
                }
                val current = ribbonQueue.firstOrNull()
                if (current != null) {
                    (presenter.viewState as HomePageView).showRibbon(current)
                    presenter.onRibbonShown(current, presenter.ribbons.indexOf(current))
                }
                Unit
            }
        }
    }
}
