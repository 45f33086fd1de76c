/*
 * Adapter delegate that shows each MenuAccountItem in a mixed list as a MenuItemView with an end
 * arrow and the item's title resource. Row clicks go to the optional onItemClick callback.
 */
package app.menu2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import com.dratero.shop.core.presentation.widgets.MenuItemView
import app.aboutus.NavigationTarget as MenuAccountItem

class MenuItemAdapter : AdapterDelegate<List<Any?>>() {

    var onItemClick: ((MenuAccountItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return MenuItemViewHolder(MenuItemView(parent.context))
    }

    override fun isForViewType(position: Int, items: List<Any?>): Boolean {
        // Claims only positions that hold a MenuAccountItem, leaving other element types to other
        // delegates.
        return items[position] is MenuAccountItem
    }

    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val viewItem = items[position] as MenuAccountItem
        with((holder as MenuItemViewHolder).itemView as MenuItemView) {
            setEndArrow()
            setTitle(viewItem.resId)

            // The listener is reset on each bind, so a recycled view reports its current item;
            // with no callback set, clicks do nothing.
            setOnClickListener {
                onItemClick?.invoke(viewItem)
            }
        }
    }

    inner class MenuItemViewHolder(
        itemView: MenuItemView
    ) : RecyclerView.ViewHolder(itemView)
}
