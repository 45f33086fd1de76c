/*
 * Notifies the delegate's imageLoader each time a carousel stops scrolling, passing the holder's
 * selected position and carousel type; all other scroll states are ignored.
 */
package app.brands.carousel

import androidx.recyclerview.widget.RecyclerView

class CarouselScrollListener(
    val brandsSectionDelegate: BrandsSectionDelegate,
    val brandsSectionViewHolder: BrandsSectionDelegate.BrandsSectionViewHolder
) : (RecyclerView, Int) -> Unit {

    override fun invoke(recyclerView: RecyclerView, newState: Int) {
        // 0 is the idle scroll state
        if (newState == 0) {
            brandsSectionDelegate.imageLoader.onScrollIdle(
                recyclerView,
                newState,
                brandsSectionViewHolder.selectedPosition,
                brandsSectionViewHolder.selectedCarouselType
            )
        }
    }
}
