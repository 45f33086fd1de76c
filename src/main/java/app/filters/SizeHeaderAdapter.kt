/*
 * Adapter delegate that claims the header rows of the size list. It inflates a header layout whose
 * root must be a TextView and shows the row's schema and unit as its text.
 */
package app.filters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.ui.callbacks.CategoryCallbacks
import app.util.layoutInflater
import com.dratero.shop.R

class SizeHeaderAdapter : AdapterDelegate<List<FilterListItem>>() {

    override fun matchesItem(position: Int, items: List<FilterListItem>): Boolean {
        return items[position] is FilterListItem.HeaderItem
    }

    override fun bindItem(
        items: List<FilterListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        // Both casts assume the holder came from createViewHolder and that the row is a
        // HeaderItem, as matchesItem checks.
        with(holder as HeaderViewHolder) { bind(items[position] as FilterListItem.HeaderItem) }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflated root is cast to TextView, so the layout's root view must be one.
        // attachToRoot is false, so the parent is used only for layout parameters.
        return with(parent.layoutInflater.inflate(R.layout.item_filter_size_header, parent, false)) {
            HeaderViewHolder(CategoryCallbacks(this as TextView))
        }
    }

    inner class HeaderViewHolder(val binding: CategoryCallbacks) : BindingViewHolder<FilterListItem.HeaderItem>(binding) {

        /**
         * For schema EU and unit cm the text is "EU (cm)"; with a null schema and unit cm it
         * becomes the other string followed by "(cm)".
         */
        override fun bind(item: FilterListItem.HeaderItem) {
            with(binding.target as TextView) {
                // A null schema falls back to the "other" string; a null unit is left out, so the
                // header is the schema alone.
                text = listOfNotNull(
                    item.schema ?: context.getString(R.string.other),
                    item.unit?.let { "($it)" }
                ).joinToString(" ")
            }
        }
    }
}
