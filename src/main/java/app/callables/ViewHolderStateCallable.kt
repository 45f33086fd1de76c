package app.callables

import cart.ui.EmptyCartDelegate
import com.dratero.shop.core.model.remote.ProductShortData
import java.util.concurrent.Callable

/**
 * Reads a carousel holder's state when its Single is subscribed: kind 1 (the empty cart's product
 * carousel, EmptyCartDelegate.EmptyCartViewHolder.load) gives the products that are at least 30%
 * visible.
 */
internal class ViewHolderStateCallable(private val holder: Any, private val kind: Int) :
    Callable<List<ProductShortData>> {

    override fun call(): List<ProductShortData> = when (kind) {
        1 -> (holder as EmptyCartDelegate.EmptyCartViewHolder).binding.carouselView.getVisibleProducts(30F)
        else -> throw IllegalStateException("Unknown kind $kind")
    }
}
