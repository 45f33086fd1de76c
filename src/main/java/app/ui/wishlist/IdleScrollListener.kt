/*
 * Turns RecyclerView scroll-state changes into category impression callbacks for one holder.
 */
package app.ui.wishlist

import androidx.recyclerview.widget.RecyclerView

class IdleScrollListener(
    private val owner: CategoriesPreviewDelegate,
    private val holder: CategoriesPreviewDelegate.CategoriesPreviewViewHolder,
) : Function2<RecyclerView, Int, Unit> {
    override fun invoke(recyclerView: RecyclerView, newState: Int) {
        // State 0 is RecyclerView's SCROLL_STATE_IDLE, so an impression fires each time scrolling
        // comes to rest.
        if (newState == 0) {
            owner.onCategoryImpression(holder.item, recyclerView)
        }
    }
}
