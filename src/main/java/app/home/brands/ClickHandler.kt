package app.home.brands

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home2.FilterLabelData
import app.home2.HomePageCardData
import flashsale.isExpired
import flashsale.isFlashSale
import app.shop.ui2.FilterLabelsAdapter

/**
 * Click listener shared by the meet-brand banner image (mode 0) and the filter label chips (any other mode).
 */
internal class ClickHandler(
    private val target: Any,
    private val extra: Any,
    private val holder: RecyclerView.ViewHolder,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val cardData = target as HomePageCardData
                val delegate = extra as MeetBrandDelegate
                val viewHolder = holder as MeetBrandDelegate.MeetBrandViewHolder
                // An expired flash sale blocks the click; a normal card or a running sale passes.
                if (!cardData.isFlashSale || !cardData.isExpired) {
                    delegate.onCollectionClick(cardData, viewHolder.adapterPosition)
                }
            }
            else -> {
                val labelView = target as TextView
                val label = extra as FilterLabelData
                val labelHolder = holder as FilterLabelsAdapter.ViewHolder
                // A selected required label ignores clicks, so it can never be cleared.
                if (!labelView.isSelected || !label.isRequired) {
                    val adapter = labelHolder.adapter
                    val selectedId = adapter.selectedLabel?.id
                    // Three cases: nothing selected selects this label; clicking the selected
                    // label clears it; otherwise selection moves here.
                    if (selectedId == null) {
                        adapter.selectedLabel = label
                        labelHolder.bindData(label)
                    } else if (selectedId == label.id) {
                        adapter.selectedLabel = null
                        labelHolder.bindData(label)
                    } else {
                        // Another label was selected: refresh its row as well.
                        val previous = adapter.selectedLabel
                        adapter.selectedLabel = label
                        // The old selection's row is redrawn through the adapter since only this
                        // holder is rebound directly; indexOf gives -1 if that label is no longer
                        // in items.
                        adapter.notifyItemChanged(adapter.items.indexOf(previous))
                        labelHolder.bindData(label)
                    }
                }
            }
        }
    }
}
