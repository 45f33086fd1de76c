package app.ui.catalog2

import app.home2.ProductVariantData

/**
 * A row of the product sizes list: a variant and whether it is the selected one.
 */
sealed class SizeListItem {
    data class Item(val variant: ProductVariantData, val isSelected: Boolean) : SizeListItem()
}
