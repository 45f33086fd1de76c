/*
 * Click listener that acts on kind: 0 passes the brand carousel in arg to the delegate's tracker,
 * while any other value toggles the tapped size in a size filter and tells the filter's listener.
 */
package ui.listeners

import android.view.View
import app.filters.SizeFilterAdapter
import app.filters.SizeItemAdapter
import app.home2.HomePageCarousel

class ActionClickListener2 constructor(
    private val kind: Int,
    private val owner: Any,
    private val arg: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (owner as BrandsCarouselDelegate).tracker.invoke(arg as HomePageCarousel.BrandCarousel)
            }
            else -> {
                val holder = owner as SizeItemAdapter.SizeViewHolder
                val sizeItemAdapter = holder.outer
                val sizeFilterAdapter = arg as SizeFilterAdapter
                val selectedSizes = sizeFilterAdapter.selected
                val clicked = holder.findSize(holder.id)
                // A size already selected is removed and reported with false. Otherwise it is
                // inserted at index 0, so the newest choice comes first, and reported with true.
                if (sizeItemAdapter.sizeFilter.selected.contains(clicked)) {
                    selectedSizes.remove(clicked)
                    val sizeFilter = sizeItemAdapter.sizeFilter
                    // The listener gets the selection list after the change, because the remove
                    // has already run.
                    sizeFilter.notifyListener.invoke(clicked, false, sizeFilter.selected)
                } else {
                    selectedSizes.add(0, clicked)
                    val sizeFilter = sizeItemAdapter.sizeFilter
                    sizeFilter.notifyListener.invoke(clicked, true, sizeFilter.selected)
                }
                sizeFilterAdapter.i(holder.e())
            }
        }
    }
}
