/*
 * DiffUtil callback for a catalog list that mixes product rows with header, banner, loading,
 * empty-state and footer rows. Products are the same item when their productId matches and
 * unchanged when they are equal. The header uses equality for both checks. Each other row type
 * counts as a single item, so only its content can change. A pair of different types falls through
 * to the base callback.
 */
package app.catalog.ui

import android.annotation.SuppressLint
import app.product.details.CatalogItem as CatalogBannerItem
import app.product.details.CatalogPopularBrandsItem as CatalogFooterItem
import app.ui.catalog2.CatalogNotesItem as CatalogHeaderItem
import com.dratero.shop.core.model.remote.ProductShortData
import app.product.details.CatalogEmptyProductsItem as EmptyStateItem
import app.dispatch3.FooterProgressItem as LoadingItem
import app.diff2.ItemDiffCallback as BaseDiffCallback

class ProductDiffCallback : BaseDiffCallback<Any>() {

    /**
     * Suppressed because equals is called on values typed Any, which the DiffUtilEquals lint check
     * flags.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is ProductShortData && newItem is ProductShortData ->
                oldItem == newItem
            oldItem is CatalogHeaderItem && newItem is CatalogHeaderItem -> oldItem == newItem
            oldItem is CatalogBannerItem && newItem is CatalogBannerItem -> oldItem == newItem
            oldItem is LoadingItem && newItem is LoadingItem -> oldItem == newItem
            oldItem is EmptyStateItem && newItem is EmptyStateItem -> oldItem == newItem
            oldItem is CatalogFooterItem && newItem is CatalogFooterItem -> oldItem == newItem
            else -> super.areContentsTheSame(oldItem, newItem)
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Identity uses only productId: two entries with id 42 and different prices count as
            // one row whose content changed, so the row is updated rather than removed and
            // re-inserted.
            oldItem is ProductShortData && newItem is ProductShortData ->
                oldItem.productId == newItem.productId
            oldItem is CatalogHeaderItem && newItem is CatalogHeaderItem -> oldItem == newItem
            oldItem is CatalogBannerItem && newItem is CatalogBannerItem -> true
            oldItem is LoadingItem && newItem is LoadingItem -> true
            oldItem is EmptyStateItem && newItem is EmptyStateItem -> true
            oldItem is CatalogFooterItem && newItem is CatalogFooterItem -> true
            else -> super.areItemsTheSame(oldItem, newItem)
        }
    }
}
