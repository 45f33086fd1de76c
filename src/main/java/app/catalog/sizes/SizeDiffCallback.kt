/*
 * Treats two size rows as the same item when their variant ids match, even if the selection or
 * schema changed.
 */
package app.catalog.sizes

import app.catalog.sizes.ProductSizeAdapterDelegate.SelectableProductSizeData

internal class SizeDiffCallback : (SelectableProductSizeData, SelectableProductSizeData) -> Boolean {
    override fun invoke(oldItem: SelectableProductSizeData, newItem: SelectableProductSizeData): Boolean {
        return oldItem.productVariantData.id == newItem.productVariantData.id
    }
}
