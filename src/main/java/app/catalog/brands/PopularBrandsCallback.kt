package app.catalog.brands

import app.ui.catalog2.CarouselScrollHandler
import app.ui.catalog2.CarouselAnalyticsTracker
import androidx.recyclerview.widget.RecyclerView

/**
 * Every kind is a carousel scroll with its tracker: first and second are cast to those.
 */
class PopularBrandsCallback(
    val kind: Int,
    val first: Any,
    val second: Any
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            // carousel scrolled
            else -> (first as CarouselScrollHandler).onScrollStopped.invoke((second as CarouselAnalyticsTracker), p1 as RecyclerView)
        }
    }
}
