/*
 * Adapter delegate for size rows. Each holder shows a size label and marks it selected when the
 * matching size is in the parent adapter's selected list. A tap toggles that membership, redraws
 * the whole list, and reports the size, its new state and the selection to the parent's listener.
 */
package app.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.filters.ItemFilterSizeItemBinding as MessageTarget
import app.home2.FilterSizeData
import app.util.layoutInflater
import com.dratero.shop.R

class SizeItemAdapter(private val sizeFilter: SizeFilterAdapter) : AdapterDelegate<List<FilterListItem>>() {

    override fun matchesItem(position: Int, items: List<FilterListItem>): Boolean {
        return items[position] is FilterListItem.SizeItem
    }

    override fun bindItem(items: List<FilterListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any?>) {
        with(holder as SizeViewHolder) { bind(items[position] as FilterListItem.SizeItem) }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return with(parent.layoutInflater.inflate(R.layout.item_filter_size_item, parent, false)) {
            SizeViewHolder(MessageTarget.bind(this))
        }
    }

    inner class SizeViewHolder(val binding: MessageTarget) : BindingViewHolder<FilterListItem.SizeItem>(binding) {

        /**
         * Set on each bind, so a tap acts on the id of the row currently shown.
         */
        private lateinit var selectedValue: String

        init {
            binding.layout.setOnClickListener {
                sizeFilter.filterSizeDataItems
                    .find { it.id == selectedValue }
                    ?.also { if (!sizeFilter.selected.remove(it)) sizeFilter.selected.add(it) }
                    ?.also { sizeFilter.notifyDataSetChanged() }
                    ?.also { sizeFilter.listener(it, it in sizeFilter.selected, sizeFilter.selected) }
            }
        }

        override fun bind(item: FilterListItem.SizeItem) {
            selectedValue = item.id
            // Selection is looked up by the FilterSizeData object, not by id, so selected must
            // hold the same items as filterSizeDataItems.
            binding.textView.isSelected = sizeFilter.selected.contains(findSize(item.id))
            binding.textView.text = item.label
        }

        /**
         * first throws NoSuchElementException when no size has this id.
         */
        private fun findSize(id: String): FilterSizeData = sizeFilter.filterSizeDataItems.first { it.id == id }
    }
}
