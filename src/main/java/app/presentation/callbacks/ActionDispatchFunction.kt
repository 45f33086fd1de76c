/*
 * Routes two-argument UI callbacks to one of four behaviours chosen by the id given at
 * construction. Each behaviour casts the captured callback and both arguments to the types it
 * expects. Id 0 handles a product tap in the designer home page's meet-brand carousel, and id 1
 * finds the next delimiter in a character sequence. Id 2 handles an order item tap in my orders,
 * and any other id handles a cart item tap. The fragment cases return Unit and the delimiter case
 * returns a pair or null, while a callback or argument of the wrong type throws
 * ClassCastException.
 */
package app.presentation.callbacks

import app.home2.DesignerHomePageData
import cart.ui.addProductItem
import app.feature.ProductCatalogAction
import com.dratero.shop.R
import com.dratero.shop.account.presentation.MyOrdersFragment
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.exceptions.InvalidCartItemException
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import factories.AnalyticsEventFactory
import hp.a_2

/**
 * The callback's type must match the id: DesignerHomePageFragment for 0, CharArray for 1,
 * MyOrdersFragment for 2 and CartFragment for any other value.
 */
class ActionDispatchFunction(private val callback: Any, id: Int) : (Any, Any) -> Any? {

    private val id: Int

    init {
        this.id = id
    }

    override fun invoke(p1: Any, p2: Any): Any? {
        when (id) {

            0 -> {
                val activity = callback as DesignerHomePageFragment
                val item = p1 as ProductShortData
                val index = p2 as Int
                val presenter = activity.presenter
                // Carousel analytics are sent only when the page data is DesignerHomePageData
                // carrying meet-brand data; the click itself is forwarded below either way.
                val meetBrandData = (presenter.homePageData as DesignerHomePageData?)?.meetBrandItem?.data
                if (meetBrandData != null) {
                    val card = meetBrandData.card
                    val meetBrandProducts = meetBrandData.products
                    val products = ArrayList<CollectionItemAnalyticsData>(meetBrandProducts.size)
                    // Carousel positions are 1-based, so the first of three products is added at
                    // position 1 and the last at position 3.
                    meetBrandProducts.forEachIndexed { position, data ->
                        addProductItem(position + 1, CollectionItemAnalyticsData.Product.Companion, data, products)
                    }
                    presenter.analytics.trackCarouselItemSelected(
                        CarouselItemSelectedAnalyticsData(
                            AnalyticsEventFactory.createSelectedItem(
                                meetBrandProducts, item, 1, CollectionItemAnalyticsData.Product.Companion, item
                            )
                        ),
                        CarouselAnalyticsData(
                            presenter.resources.getString(R.string.meet_s, card.title),
                            "product",
                            "meet_brand_products",
                            products.size,
                            products,
                            card.subtitle
                        ),
                        null,
                        null
                    )
                }

                // Reached whether or not meet-brand data existed, so a missing analytics payload
                // never stops the click from reaching the presenter.
                activity.presenter.onProductClicked(item, index)
                return Unit
            }

            1 -> {
                val delimiters = this.callback as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // Position of the next delimiter, paired with the delimiter length
                val rangeStart = sequence.indexOfAny(delimiters, startIndex, false)
                // For example, delimiters [','] in "a,b" from index 0 give Pair(1, 1), while from
                // index 2 there is no later comma and null is returned; the match is
                // case-sensitive.
                return if (rangeStart >= 0) Pair(rangeStart, 1) else null
            }

            2 -> {
                val activity = callback as MyOrdersFragment
                val item = p1 as Cart.Item
                val index = p2 as Int
                val presenter = activity.presenter
                val product = item.product
                // An empty product id marks the item as invalid: nothing is opened or tracked, and
                // only an error toast is shown and an InvalidCartItemException is reported.
                if (product.id.length > 0) {
                    // The last argument is the default-parameter mask
                    ProductCatalogAction.performAction(
                        presenter.productActions, item.product,
                        index, null, null, null, false, false, 380
                    )
                    // The position is sent 1-based, so the item at adapter index 0 is reported as
                    // position 1, and the screen name tags the click as coming from my orders.
                    presenter.analytics.trackProductClicked(
                        product, mapOf(
                            AnalyticsParam.ShopTypeParam to presenter.settings.shopType.code,
                            AnalyticsParam.PositionParam to index + 1,
                            AnalyticsParam.ScreenNameParam to AnalyticsScreen.MyOrders.analyticsName
                        )
                    )
                } else {
                    presenter.viewState.showToastRes(R.string.unknown_error)
                    a_2.d(InvalidCartItemException("Order item is invalid: item=$item)"))
                }
                return Unit
            }
            else -> {
                val activity = callback as CartFragment
                val item = p1 as Cart.Item
                val index = p2 as Int
                val presenter = activity.presenter
                // The cart screen clears the keyboard, loading indicator and messages before
                // handling the tap, even when the item then turns out to be invalid.
                presenter.viewState.hideKeyboard()
                presenter.viewState.hideLoading()
                presenter.viewState.hideMessages()
                val product = item.product
                if (product.id.length > 0) {
                    // This follows the same flow as the order case but passes a true flag and a
                    // different mask, and the click is reported with the cart as its screen name.
                    ProductCatalogAction.performAction(
                        presenter.productActions,
                        item.product,
                        index, null, null, null, true, false, 476
                    )
                    presenter.analytics.trackProductClicked(
                        product, mapOf(
                            AnalyticsParam.ShopTypeParam to presenter.settings.shopType.code,
                            AnalyticsParam.PositionParam to index + 1,
                            AnalyticsParam.ScreenNameParam to AnalyticsScreen.Cart.analyticsName
                        )
                    )
                } else {
                    presenter.viewState.showToastRes(R.string.unknown_error)
                    // Unlike the order case, the reported message also includes the whole cart
                    // next to the item.
                    a_2.d(InvalidCartItemException("Cart item is invalid: item=$item, cart=${presenter.cart}"))
                }
                return Unit
            }
        }
    }
}
