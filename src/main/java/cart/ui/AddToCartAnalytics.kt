/*
 * Sends the variant-added-to-cart analytics event, acting as a callback that receives the updated
 * Cart. It looks for the added product in that cart. When it finds it, the parameters are the
 * item's attributes plus the cart id, product count, total value, shop type code and the cart
 * screen name. When it doesn't, the event goes out with null parameters.
 */
package cart.ui

import analytics2.CartIdParam
import analytics2.CartTotalProductsParam
import analytics2.CartValueParam
import app.home2.ProductVariantData
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.buildItemAttributes
import com.dratero.shop.core.model.remote.ProductShortData

class AddToCartAnalytics(
    private val presenter: CartPresenter,
    private val product: ProductShortData,
    private val sizeVariant: ProductVariantData
) : (Cart) -> Unit {
    override fun invoke(cart: Cart) {
        // Takes the first item with this product's slug whose size name also passes the check
        // against the chosen variant's size. If there is none, item is null.
        val item = cart.items.find {
            it.product.productSlug == product.productSlug && ln.n_2.t(it.size.name, sizeVariant.size)
        }
        val event = AnalyticsEvent.ProductVariantAddedToCart
        val params = if (item != null) {
            val attributes = qm.a0_2.p(item.buildItemAttributes())
            val summary = cart.summary
            attributes[CartIdParam] = cart.cartId
            attributes[CartTotalProductsParam] = summary?.productCount
            attributes[CartValueParam] = summary?.totalAmount
            attributes[AnalyticsParam.ShopTypeParam] = presenter.shopTypeRepository.getShopType().code
            attributes[AnalyticsParam.ScreenParam] = AnalyticsScreen.Cart.analyticsName

            attributes
        } else null
        presenter.analytics.trackEventWithParams(event, params)
    }
}
