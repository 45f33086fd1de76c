/*
 * Diff rules that recognise only BrandData: two brands are the same item when their ids match, and
 * they have the same contents when they are equal. Any other pair, even two equal non-brand items,
 * compares as different in both checks.
 */
package app.ui.catalog

import android.annotation.SuppressLint
import app.diff2.ItemDiffCallback
import com.dratero.shop.core.model.remote.BrandData

class ProductDiffCallback : ItemDiffCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is BrandData && newItem is BrandData) {
            oldItem == newItem
        } else {
            false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is BrandData && newItem is BrandData) {
            oldItem.id == newItem.id
        } else {
            false
        }
    }
}
