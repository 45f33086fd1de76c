/*
 * Adapter delegate that takes every list entry that is a SearchItem and draws it as a title row
 * with a tinted arrow at its end. The delegation manager calls matchesItem to pick this delegate.
 * createViewHolder then inflates the row binding, and bindItem hands the entry to the view holder,
 * which applies the title, the color and the click listener.
 */
package app.presentation.handlers

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.SearchItemBinding
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.util.applyText
import app.util.getDrawableOrThrow
import app.util.layoutInflater
import com.dratero.shop.R

class SearchItemDelegate : AdapterDelegate<List<Any>>() {
    @JvmField
    var onItemClick: ItemClickLambda? = null

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        // The position must be inside the list, or the lookup throws.
        return items[position] is SearchItem
    }

    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast holds only for holders created by createViewHolder.
        val viewHolder = holder as SearchItemViewHolder
        val item = items[position]
        viewHolder.bind(item as SearchItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SearchItemViewHolder(SearchItemBinding.inflate(parent.layoutInflater(), parent))
    }

    inner class SearchItemViewHolder(
        @JvmField val itemBinding: SearchItemBinding
    ) : BindingViewHolder<SearchItem>(itemBinding) {

        override fun bind(item: SearchItem) {
            // Items without their own color use the default text color
            val color = item.displayColor() ?: ContextCompat.getColor(context, R.color.anthracite_3)
            val drawable = context.getDrawableOrThrow(R.drawable.ic_menu_arrow)
            // SRC_IN makes the arrow take exactly the text color, so an item colored red gets a
            // red arrow and a red title.
            drawable.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
            val binding = itemBinding
            val textView = binding.title
            textView.applyText(item.displayTitle())
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            textView.setTextColor(color)
            // The listener gets the delegate and the item. It is set again on every bind, so a
            // recycled row reports the item it currently shows.
            binding.root.setOnClickListener(SuggestionClickListener(this@SearchItemDelegate, item))
        }
    }
}
