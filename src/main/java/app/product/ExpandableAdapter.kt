/*
 * Shows a list of rows that each expand and collapse. A row shows either its own content layout
 * with the arrow turned over, or an empty, hidden content area. A click on the title goes to
 * ToggleClickListener with the item and the adapter. Expanded state lives in each item's expanded
 * flag, which saveState and restoreState carry across a Bundle by item id.
 */
package app.product

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.BindingViewHolder
import app.dispatch3.ExpandableItemHandler
import app.ui.state.ExpandableItemBinding
import app.util.SavedStateAdapter
import app.util.hide
import app.util.layoutInflater
import app.util.show
import com.dratero.shop.R

internal class ExpandableAdapter(
    items: ArrayList<ExpandableItem>,
    val listener: ExpandableItemHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SavedStateAdapter {

    /**
     * The mutable copy lets restoreState change flags on the items the adapter shows.
     */
    val items = items.toMutableList()

    inner class ExpandableItemViewHolder(private val binding: ExpandableItemBinding) :
        BindingViewHolder<ExpandableItem>(binding) {

        override fun bind(item: ExpandableItem) {
            val dataContentLayout = item.contentLayout
            val dataTitleTextView = binding.titleTextView
            val bdArrowImageView = binding.arrowImageView
            val bdContentLayout = binding.contentLayout

            dataTitleTextView.setText(item.titleRes)

            if (item.expanded) {
                bdArrowImageView.rotation = -180f

                // A View can have only one parent, and addView throws IllegalStateException
                // otherwise. The content is detached from any earlier holder before it is moved
                // here.
                if (dataContentLayout.parent != null) {
                    (dataContentLayout.parent as ViewGroup)
                        .removeView(dataContentLayout)
                }

                // Recycled holders may still hold another item's content, so the area is cleared
                // before the new content is added.
                bdContentLayout.removeAllViews()
                bdContentLayout.addView(dataContentLayout)
                bdContentLayout.show()
            } else {
                bdArrowImageView.rotation = 0f
                bdContentLayout.removeAllViews()
                bdContentLayout.hide()
            }

            binding.titleLayout.setOnClickListener(ToggleClickListener(item, this@ExpandableAdapter))
        }
    }

    //region: Adapter
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ExpandableItemViewHolder(
            ExpandableItemBinding.bind(parent.layoutInflater.inflate(R.layout.item_expandable, parent, false))
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ExpandableItemViewHolder).bind(items[position])
    }
    //endregion

    //region: SavedStateAdapter
    override fun saveState(bundle: Bundle) {
        // Only the ids are stored. For example, expanded items with ids 2 and 5 give [2, 5].
        val expandedItemIds = items.filter { it.expanded }
            .map { it.id }
            .toIntArray()

        bundle.putIntArray(EXPANDED_ITEMS_ADAPTER_STATE, expandedItemIds)
    }

    /**
     * Only matching ids are set to expanded, and other items keep their current flag. Unknown ids
     * are skipped, and for duplicate ids only the first match changes.
     */
    override fun restoreState(bundle: Bundle) {
        bundle.getIntArray(EXPANDED_ITEMS_ADAPTER_STATE)
            ?.forEach { id ->
                items.firstOrNull { it.id == id }
                    ?.expanded = true
            }
    }
    //endregion

    private companion object {
        const val EXPANDED_ITEMS_ADAPTER_STATE = "EXPANDED_ITEMS_ADAPTER_STATE"
    }
}
