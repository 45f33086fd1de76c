package cart.ui

import app.ui.binding2.ProductsCarouselBinding

/**
 * Runs when the empty cart's carousel has taken its new products: scrolls the list back to the
 * first product when the products changed.
 */
class CarouselUpdateCallback(
    private val hasItemsChanged: Boolean,
    private val binding: ProductsCarouselBinding
) : () -> Unit {

    override fun invoke() {
        if (hasItemsChanged) {
            binding.carouselView.binding.contentRecyclerView.scrollToPosition(0)
        }
    }
}
