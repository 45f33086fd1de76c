/*
 * Hands a brands carousel's visible items to the home page fragment for tracking, and is called as
 * a function with the list, two ints and a carousel type. Nothing happens when the type is null,
 * and the result is always Unit.
 */
package app.home3

import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.core.model.remote.BrandsCarouselType
import com.dratero.shop.home.presentation.HomePageFragment
import io.reactivex.rxjava3.core.Single

class BrandsCarouselBinder(private val fragment: HomePageFragment) : (RecyclerView, Int, Int, BrandsCarouselType?) -> Any {

    override fun invoke(recyclerView: RecyclerView, dx: Int, dy: Int, type: BrandsCarouselType?): Any {
        if (type != null) {
            // Child views only match the data after a finished layout, so an unlaid or dirty list
            // hands the check to a layout-change listener.
            if (!recyclerView.isLaidOut || recyclerView.isLayoutRequested) {
                recyclerView.addOnLayoutChangeListener(HomePageFragment.BrandsCarouselRelayoutListener(fragment, type, recyclerView))
            } else {
                // fromCallable runs the retriever only when the Single is subscribed, not at this
                // point.
                val visibleBrands = Single.fromCallable(HomePageFragment.VisibleBrandsRetriever(recyclerView))
                fragment.trackBrandsCarouselVisibility(type, visibleBrands)
            }
        }
        return Unit
    }
}
