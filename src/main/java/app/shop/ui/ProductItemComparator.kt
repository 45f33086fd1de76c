package app.shop.ui

import com.dratero.shop.core.model.remote.ProductShortData

/**
 * Contents check of a products carousel's diff: a card is redrawn when any field of its product
 * changed (price, labels, favourite state).
 */
class ProductItemComparator : (ProductShortData, ProductShortData) -> Boolean {
    override fun invoke(oldItem: ProductShortData, newItem: ProductShortData): Boolean = oldItem == newItem
}
