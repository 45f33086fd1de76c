/*
 * Adapts a three-argument callback to one of two fragment handlers, chosen by kind. Kind 0
 * forwards the list in the third argument to a filter-by fragment presenter's showSizes. Other
 * kinds handle a brands carousel on a home page fragment, either reading its visible brands now or
 * deferring until the next layout. Arguments arrive untyped and are cast per kind, so a mismatch
 * throws.
 */
package app.filters

import androidx.recyclerview.widget.RecyclerView
import app.di.providers.BindingFragment2
import app.home2.FilterSizeData
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.core.model.remote.BrandsCarouselType
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.home.presentation.HomePageFragment.BrandsCarouselLayoutListener
import com.dratero.shop.home.presentation.HomePageFragment.VisibleBrandsCallable
import io.reactivex.rxjava3.core.Single

class FilterCallbackDispatcher(
    private val target: BindingFragment2<*>,
    private val kind: Int,
) : Function3<Any, Any?, Any?, Unit> {
    override fun invoke(a: Any, b: Any?, c: Any?) = when (kind) {
        0 -> {
            val fragment = target as FilterByFragment
            // The first two arguments are only cast, never used, but a wrong type still throws
            // before showSizes runs.
            a as FilterSizeData
            b as Boolean
            fragment.presenter.showSizes(c as List<*>, true)
            Unit
        }
        else -> {
            val fragment = target as HomePageFragment
            val recyclerView = a as RecyclerView
            b as Int
            val carouselType = c as BrandsCarouselType
            // When the fragment is not added, the callback does nothing.
            if (fragment.isAdded) {
                // Visible items are read only once the carousel has been laid out
                if (recyclerView.isLaidOut && !recyclerView.isLayoutRequested) {
                    fragment.handleVisibleBrands(carouselType, Single.fromCallable(VisibleBrandsCallable(recyclerView)))
                } else {
                    // Otherwise the work is handed to a layout change listener built from the same
                    // fragment, carousel type and view.
                    recyclerView.addOnLayoutChangeListener(BrandsCarouselLayoutListener(fragment, carouselType, recyclerView))
                }
            }
            Unit
        }
    }
}
