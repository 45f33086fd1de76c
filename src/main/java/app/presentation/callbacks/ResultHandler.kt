package app.presentation.callbacks

import app.home2.ProductsCarouselData
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter

/**
 * Dispatches on kind: 1 handles checkout carousel data; other kinds throw. Target and argument
 * types must match the kind or the casts throw.
 */
class ResultHandler(
    private val target: Any,
    private val kind: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            1 -> {
                val presenter = target as CheckoutPresenter
                val productsCarouselData = p1 as ProductsCarouselData
                presenter.productDetails = productsCarouselData
                presenter.viewState.showTitledProducts(productsCarouselData.title, productsCarouselData.products)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
