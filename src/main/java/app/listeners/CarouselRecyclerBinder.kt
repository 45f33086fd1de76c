/*
 * Forwards a RecyclerView scroll-state change to the owner's onBrandClicked, adding the carousel's
 * MarketingBlocksUiItem as the third argument.
 */
package app.listeners

import androidx.recyclerview.widget.RecyclerView

class CarouselRecyclerBinder(
    private val owner: BannerCarouselAdapterDelegate,
    private val item: MarketingBlocksUiItem
) : (RecyclerView, Int) -> Unit {
    override fun invoke(recyclerView: RecyclerView, newState: Int) {
        owner.onBrandClicked(recyclerView, newState, item)
    }
}
