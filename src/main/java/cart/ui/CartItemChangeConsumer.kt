/*
 * Tracks a cart quantity change once the updated cart is emitted: each accept sends two analytics
 * events through the presenter, and the increased flag picks both of them.
 */
package cart.ui

import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Consumer

class CartItemChangeConsumer(
    val presenter: CartPresenter, val increased: Boolean, val item: Cart.Item
) : Consumer<Cart> {

    override fun accept(cart: Cart) {
        presenter.trackCartItemEvent(
            if (increased) {
                AnalyticsEvent.CartItemQuantityIncreased
            } else {
                AnalyticsEvent.CartItemQuantityDecreased
            },
            cart,
            item
        )
        // The second event is sent for every change as well, so one step up or down counts as a
        // quantity change and also as a variant added or removed.
        presenter.trackCartItemEvent(
            if (increased) {
                AnalyticsEvent.ProductVariantAddedToCart
            } else {
                AnalyticsEvent.ProductVariantRemovedFromCart
            },
            cart,
            item
        )
    }
}
