/*
 * Immutable row model that pairs a product with its re-add and progress display flags.
 */
package favourites

import com.dratero.shop.core.model.remote.ProductShortData

data class FavouriteProductItem(
    val product: ProductShortData,
    val showReAdd: Boolean,
    val showAddToCartProgress: Boolean,
)
