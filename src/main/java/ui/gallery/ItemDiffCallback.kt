/*
 * DiffUtil callback for a mixed list of loading, order title and order items; items of different
 * types never match, either as the same item or as equal contents.
 */
package ui.gallery

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.order.adapters.LoadingItem
import app.order.adapters.OrderItem
import app.order.adapters.OrderTitleItem

class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Contents of OrderTitleItem and OrderItem are judged by their own equals.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            // Any two loading items count as the same unchanging placeholder.
            oldItem is LoadingItem && newItem is LoadingItem -> true
            oldItem is OrderTitleItem && newItem is OrderTitleItem -> oldItem == newItem
            oldItem is OrderItem && newItem is OrderItem -> oldItem == newItem
            else -> false
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is LoadingItem && newItem is LoadingItem -> true
            oldItem is OrderTitleItem && newItem is OrderTitleItem -> {
                // isExpanded is part of identity, so a title for order 5 going from collapsed to
                // expanded is seen as one item removed and another inserted.
                oldItem.orderId == newItem.orderId && oldItem.isExpanded == newItem.isExpanded
            }

            oldItem is OrderItem && newItem is OrderItem -> {
                // Order items match by id alone; other field changes show up through
                // areContentsTheSame.
                oldItem.id == newItem.id
            }
            else -> false
        }
    }
}
