/*
 * Shows filter labels as text items and sets the label whose labelId matches selectedLabel in a
 * semibold font. setElements fills the list and setActiveItem marks the selection, and each
 * redraws every row. A tap only redraws the tapped row and passes the label to onLabelClick, so
 * the highlight moves only after setActiveItem is called.
 */
package app.shop.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home2.FilterLabelData
import app.util.getFontOrNull
import com.dratero.shop.R

class FilterLabelsAdapter(
    private val onLabelClick: (FilterLabelData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable, so edits made straight to this list skip the notify call in setElements.
     */
    val labels = ArrayList<FilterLabelData>()
    /**
     * Matched against rows by labelId only, so a label with the same id in a new list stays
     * highlighted.
     */
    var selectedLabel: FilterLabelData? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_label, parent, false)
        // The layout's root must be a TextView, because bind casts itemView to one.
        return LabelViewHolder(view)
    }

    override fun getItemCount(): Int = labels.size

    /** Marks [activeLabel] as the selected label and redraws the list. */
    fun setActiveItem(activeLabel: FilterLabelData?) {
        selectedLabel = activeLabel
        notifyDataSetChanged()
    }

    /** Replaces the shown labels with [labels] and redraws the list. */
    fun setElements(labels: List<FilterLabelData>) {
        // Copies the given labels into the adapter's own list instead of keeping the caller's
        // reference.
        this.labels.clear()
        this.labels.addAll(labels)
        notifyDataSetChanged()
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates LabelViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LabelViewHolder).bind(labels[position])
    }

    inner class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private fun onItemClicked(item: FilterLabelData) {
            // indexOf matches by equals, so it redraws the first equal label in the list.
            notifyItemChanged(labels.indexOf(item))
            onLabelClick(item)
        }

        fun bind(item: FilterLabelData) = with(itemView as TextView) {
            text = item.name
            isSelected = item.labelId == selectedLabel?.labelId
            typeface = if (isSelected) context.getFontOrNull(R.font.source_sans_pro_semibold)
            else context.getFontOrNull(R.font.source_sans_pro_regular)
            // The listener is set again on each bind so that a recycled view reports its current
            // item.
            setOnClickListener { onItemClicked(item) }
        }
    }
}
