/*
 * Calls onVisibleItems with the holder's current item and the RecyclerView only when scrolling
 * settles to idle.
 */
package ui.listeners

import androidx.recyclerview.widget.RecyclerView

class CarouselScrollListener(
    val owner: EditCarouselDelegate,
    val viewHolder: EditCarouselDelegate.EditCarouselViewHolder
) : (RecyclerView, Int) -> Unit {

    override fun invoke(recyclerView: RecyclerView, scrollState: Int) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            owner.onVisibleItems(viewHolder.carousel, recyclerView)
        }
    }
}
