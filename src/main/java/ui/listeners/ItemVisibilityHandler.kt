/*
 * Two-argument callback that calls the delegate's carousel callbacks with the holder's item and
 * the recycler view, but only when the second argument is 0. Other values do nothing.
 */
package ui.listeners

import androidx.recyclerview.widget.RecyclerView

class ItemVisibilityHandler constructor(
    private val owner: BrandsCarouselDelegate,
    private val pt: BrandsCarouselDelegate.BrandsCarouselViewHolder
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        val recyclerView = first as RecyclerView
        if ((second as Int) == 0) {
            owner.carouselCallbacks
                .invoke(
                    pt.item,
                    recyclerView
                )
        }
        return Unit
    }
}
