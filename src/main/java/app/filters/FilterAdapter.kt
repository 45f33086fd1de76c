/*
 * RecyclerView adapter for a fixed list of filter options drawn as FilterItemView rows, with the
 * selection kept in a mutable list that it shares with the caller. Binding runs the optional item
 * binder, sets the title from the subtitle provider, then lets the holder mark the row as
 * selected. A click flips that state through the holder's onItemToggled, which updates the list,
 * redraws every row and reports the item, its new state and the whole selection to the constructor
 * callback. Subclasses supply their own holders through createItemHolder.
 */
package app.filters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shop.ui.FilterItemView

open class FilterAdapter<T>(
    val checkMode: Boolean,
    val showDivider: Boolean,
    val items: List<T>,
    val selectedItems: MutableList<T> = mutableListOf(),
    val onItemToggled: (T, Boolean, List<T>) -> Unit,
    val subtitleProvider: ((T) -> String)? = null,
    val itemBinder: ((FilterItemView, T) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createItemHolder(parent, viewType)

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView as FilterItemView
        itemBinder?.invoke(view, item)
        // The subtitle provider's text is set as the title, and because it runs after itemBinder
        // it replaces any title the binder set.
        subtitleProvider?.let { view.setTitle(it.invoke(item)) }

        // Unchecked cast: every holder must come from createItemHolder and so be a
        // FilterItemHolder.
        val itemHolder = holder as FilterAdapter<T>.FilterItemHolder
        itemHolder.bindItem(item, view)
    }

    final override fun getItemCount(): Int = items.size

    open fun createItemHolder(parent: ViewGroup, viewType: Int): FilterItemHolder {
        val view = FilterItemView(parent.context)
        view.setTitleBoldOnSelected(true)
        return FilterItemHolder(view)
    }

    open inner class FilterItemHolder(itemView: FilterItemView) : RecyclerView.ViewHolder(itemView) {

        open fun bindItem(item: T, itemView: FilterItemView) {
            bindItemView(item, itemView, selectedItems.contains(item))
        }

        open fun bindItemView(item: T, itemView: FilterItemView, hasSelected: Boolean) {
            val mode = if (checkMode) {
                FilterItemView.FilterItemMode.Check
            } else {
                FilterItemView.FilterItemMode.Dot
            }
            itemView.setMode(mode)
            itemView.isSelected = hasSelected
            // The click reads the view's current isSelected, so the state passed on is its
            // inverse.
            itemView.setOnClickListener {
                onItemToggled(item, !it.isSelected)
            }
        }

        open fun onItemToggled(item: T, isSelected: Boolean) {
            // Dot mode is single choice, so selecting an item first clears the others, while check
            // mode accumulates; with [a] selected, clicking b gives [b] in dot mode and [a, b] in
            // check mode.
            if (isSelected && !checkMode) selectedItems.clear()
            if (isSelected) selectedItems.add(item) else selectedItems.remove(item)
            notifyDataSetChanged()
            // The callback receives the live selectedItems list itself, which later toggles keep
            // mutating.
            this@FilterAdapter.onItemToggled(item, isSelected, selectedItems)
        }
    }
}
