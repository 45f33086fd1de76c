/*
 * Tells the list differ which favourites rows are the same entry and whether their content
 * changed. Products match by product id, brands by id, and any two notes rows match. Footer
 * progress rows match by equality, and content is compared with equals for each of these four
 * types.
 */
package app.shop.favourites

import android.annotation.SuppressLint
import app.diff2.ItemDiffCallback
import app.dispatch3.FooterProgressItem
import app.ui.catalog2.CatalogNotesItem
import com.dratero.shop.core.model.remote.BrandData
import favourites.FavouriteProductItem

class FavouritesDiffCallback : ItemDiffCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            oldItem is FavouriteProductItem && newItem is FavouriteProductItem -> oldItem == newItem
            oldItem is BrandData && newItem is BrandData -> oldItem == newItem
            oldItem is CatalogNotesItem && newItem is CatalogNotesItem -> oldItem == newItem
            oldItem is FooterProgressItem && newItem is FooterProgressItem -> oldItem == newItem
            else -> false
        }

    /**
     * Pairs of mixed or unlisted types return false here as well, so the differ treats them as a
     * removal plus an insertion rather than an update.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            oldItem is FavouriteProductItem && newItem is FavouriteProductItem -> oldItem.product.id == newItem.product.id
            oldItem is BrandData && newItem is BrandData -> oldItem.id == newItem.id
            oldItem is CatalogNotesItem && newItem is CatalogNotesItem -> true
            oldItem is FooterProgressItem && newItem is FooterProgressItem -> oldItem == newItem
            else -> false
        }
}
