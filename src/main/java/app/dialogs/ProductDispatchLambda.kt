/*
 * Routes one two-argument callback to one of three handlers, chosen by kind. Kind 0 runs a screen
 * invoker and ignores both arguments. Kind 1 passes a product and its position to the carousel's
 * item-click listener. Any other kind reports a banner click to the home presenter and tracks its
 * position.
 */
package app.dialogs

import app.home2.PromotionBanner
import catalog.ScreenInvoker
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView
import com.dratero.shop.home.presentation.HomePageFragment

// Shared two-argument callback; [kind] selects which handler runs against [target].
public class ProductDispatchLambda(private val target: Any, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> (target as ScreenInvoker).invoke()
            1 -> {
                val view = target as ProductsCarouselView
                val product = first as ProductShortData
                val position = second as Int
                // With no listener set, the tap is silently ignored.
                view.onItemClickListener?.invoke(product, position)
            }
            else -> (target as HomePageFragment).let { screen ->
                val banner = first as PromotionBanner
                val position = second as Int
                // The presenter gets only the banner id, while tracking gets only the position.
                screen.presenter.onPromotionClicked(banner.id)
                screen.trackPromotionClick(position)
            }
        }
    }
}
