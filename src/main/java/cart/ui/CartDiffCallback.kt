/*
 * Drives list diffing for the cart screen, which mixes several row types in one list of Any.
 * areItemsTheSame matches rows by full equality, and only when both rows are of the same listed
 * type. areContentsTheSame then compares only the fields each type's row shows. DiffUtil calls it
 * only for pairs that passed the first check.
 */
package cart.ui

import android.annotation.SuppressLint
import app.diff2.ItemDiffCallback
import com.dratero.shop.core.model.local.Cart

class CartDiffCallback : ItemDiffCallback<Any>() {

    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Every pairing not listed here counts as a different item, so the row is replaced rather
        // than updated. That includes mixed types and any Cart.Warning or UnavailableWarningItem
        // pair.
        return if (oldItem is TopMessageItem && newItem is TopMessageItem) {
            oldItem == newItem
        } else {
            if (oldItem is Cart.Item && newItem is Cart.Item) {
                oldItem == newItem
            } else {
                if (oldItem is Cart.OrderSummaryData && newItem is Cart.OrderSummaryData) {
                    oldItem == newItem
                } else {
                    if (oldItem is OrderSummaryDataUIItem && newItem is OrderSummaryDataUIItem) {
                        oldItem == newItem
                    } else {
                        if (oldItem is CartProductsCarouselItem && newItem is CartProductsCarouselItem) {
                            oldItem == newItem
                        } else {
                            if (oldItem is CartEmptyViewItem && newItem is CartEmptyViewItem) {
                                return oldItem == newItem
                            }
                            return false
                        }
                    }
                }
            }
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is TopMessageItem && newItem is TopMessageItem) {
            oldItem.message == newItem.message
        } else {
            if (oldItem is Cart.Warning && newItem is Cart.Warning) {
                oldItem.id == newItem.id && oldItem.code == newItem.code && oldItem.type == newItem.type
            } else if (oldItem is UnavailableWarningItem && newItem is UnavailableWarningItem) {
                oldItem.warning == newItem.warning
            } else if (oldItem is Cart.Item && newItem is Cart.Item) {
                // Two items with the same variationId and size count as unchanged, even if other
                // fields differ.
                oldItem.variationId == newItem.variationId &&
                    oldItem.size == newItem.size
            } else if (oldItem is CartProductsCarouselItem && newItem is CartProductsCarouselItem) {
                oldItem.title == newItem.title
            } else {
                // Summary and empty-view pairs of matching type always report equal contents. Only
                // rows that were already fully equal as items reach this check.
                oldItem is Cart.OrderSummaryData && newItem is Cart.OrderSummaryData
                    || oldItem is OrderSummaryDataUIItem && newItem is OrderSummaryDataUIItem
                    || oldItem is CartEmptyViewItem && newItem is CartEmptyViewItem
            }
        }
    }
}
