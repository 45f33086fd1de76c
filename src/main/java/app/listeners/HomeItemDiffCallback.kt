/*
 * Compares carousel entries for the list adapter: two ImageBannerItems are the same item only when
 * equal, and have the same contents when their selectedIndex matches; any other pair counts as
 * different.
 */
package app.listeners

import android.annotation.SuppressLint
import app.diff2.ItemDiffCallback
import app.home2.ImageBannerItem

class HomeItemDiffCallback : ItemDiffCallback<Any>() {
    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = when {
        oldItem is ImageBannerItem && newItem is ImageBannerItem -> oldItem == newItem
        else -> false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = when {
        oldItem is ImageBannerItem && newItem is ImageBannerItem -> {
            oldItem.selectedIndex == newItem.selectedIndex
        }
        else -> false
    }
}
