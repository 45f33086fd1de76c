package app.catalog.brands

import app.ui.catalog2.CarouselScrollHandler
import app.ui.catalog2.CarouselAnalyticsTracker
import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView
import com.dratero.shop.core.model.remote.BrandData

/**
 * kind selects how first and second are cast: 0 for a brand click with the brand list, any other
 * value for a carousel scroll with its tracker.
 */
class PopularBrandsCallback(
    val kind: Int,
    val first: Any,
    val second: Any
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            // brand clicked
            0 -> (first as PopularBrandsView).onBrandClicked.invoke(p1 as BrandData, (second as List<BrandData>))
            // carousel scrolled
            else -> (first as CarouselScrollHandler).onScrollStopped.invoke((second as CarouselAnalyticsTracker), p1 as RecyclerView)
        }
    }
}
