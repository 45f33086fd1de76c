package app.product.details

import mapping.ProductItem

/**
 * The divider row between two extra sections of the product page; all separators are alike.
 */
class ExpandableItemSeparator : ProductItem() {
    override fun equals(other: Any?): Boolean = other is ExpandableItemSeparator

    override fun hashCode(): Int = javaClass.hashCode()
}
