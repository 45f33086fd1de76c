/*
 * Forwards a tapped preview and the bound item's carousel to the owner's onItemClick.
 */
package ui.listeners

import app.home2.EditData

class CarouselCallbacks(
    val owner: EditCarouselDelegate,
    val viewHolder: EditCarouselDelegate.EditCarouselViewHolder
) : (EditData) -> Unit {

    override fun invoke(item: EditData) {
        owner.onItemClick(item, viewHolder.carousel.carousel)
    }
}
