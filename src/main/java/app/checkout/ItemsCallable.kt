/*
 * Collects the items now visible in a list, for tracking. The kind picks how the target is cast.
 * Kind 1 keeps cards that are at least 30% on screen. For card items, it repeats the same test
 * inside each nested list and tags each inner item with its section position and an analytics
 * source.
 */
package app.checkout

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.DialogCheckoutBinding
import app.dispatch3.AnalyticsEvents
import app.home2.DepartmentItem
import app.home2.HomePageItem
import app.home2.HomePageNewBrandsItem
import app.home3.HomePageCardContent
import app.home3.HomePageCardItem
import app.layout.AreaUtils
import app.listing.ListItem
import app.tracking.ProductsTracker
import app.util.findRecyclerView
import app.util.listAdapter
import java.util.concurrent.Callable
import kotlin.math.abs

class ItemsCallable(val target: Any, val kind: Int) : Callable<Any?> {

    /**
     * A target that doesn't match the kind throws ClassCastException. Any kind other than 0 or 1
     * reads the tracker's source.
     */
    override fun call(): Any? = when (kind) {
        0 -> (target as DialogCheckoutBinding).productsCarousel.visibleProducts(100.0f)
        1 -> getVisibleCardItems(target as RecyclerView)
        else -> (target as ProductsTracker).source.currentItems()
    }
}

// Items of the list at least 30% of whose area is on screen
private fun visibleItems(recyclerView: RecyclerView): List<HomePageCardContent> {
    val items = recyclerView.listAdapter().items
    val layoutManager = recyclerView.layoutManager
    // Only LinearLayoutManager gives the first and last visible positions, so other layouts, or
    // lists with no card content, yield nothing.
    if (items.none { it is HomePageCardContent } || layoutManager !is LinearLayoutManager) {
        return emptyList()
    }
    // When nothing is laid out, both positions are -1. getOrNull then returns null and the loop
    // adds nothing.
    val first = layoutManager.findFirstVisibleItemPosition()
    val last = layoutManager.findLastVisibleItemPosition()
    val rect = Rect()
    val visible = ArrayList<HomePageCardContent>()
    for (position in first..last) {
        val item = items.getOrNull(position)
        if (item is HomePageCardContent) {
            val view = layoutManager.findViewByPosition(position)
            // Zero-sized views and views fully off screen are skipped, which also keeps the area
            // ratio's denominator above zero.
            if (view != null && view.height > 0 && view.width > 0 && view.getGlobalVisibleRect(rect)) {
                val visibleArea = AreaUtils.visibleArea(abs(rect.height()), rect)
                // Example: for a 200×100 view with a reported visible area of 6000, 6000 / 20000 *
                // 100 = 30, which just passes.
                if (visibleArea / (view.width * view.height) * 100 >= 30.0f) {
                    visible.add(item)
                }
            }
        }
    }
    return visible
}

private fun getVisibleCardItems(recyclerView: RecyclerView) =
    recyclerView.listAdapter().items.let { items ->
        visibleItems(recyclerView).map { item ->
            val index = items.indexOf(item)
            // This cast is unchecked, so visible card content must also be a HomePageItem.
            val position = (item as HomePageItem<*>).sectionPosition
            if (item is HomePageCardItem) {
                // The view holder exists only for bound positions, and the card may hold no nested
                // RecyclerView. Either miss gives this card an empty list.
                val innerRecyclerView = recyclerView.findViewHolderForAdapterPosition(index)
                    ?.itemView
                    ?.findRecyclerView(null)
                val innerItems = innerRecyclerView?.listAdapter()?.items ?: emptyList()
                // Each inner item carries its index in the nested list, the outer section
                // position, and an event value only for new-brands or department cards.
                innerRecyclerView?.let { visibleItems(it) }?.map { innerItem ->
                    ListItem(
                        innerItem,
                        innerItems.indexOf(innerItem),
                        position,
                        when (item) {
                            is HomePageNewBrandsItem -> AnalyticsEvents.NewBrands
                            is DepartmentItem -> AnalyticsEvents.DesignerBrands
                            else -> null
                        }?.value
                    )
                } ?: emptyList()
            } else {
                // Card content that is not a HomePageCardItem is reported by its outer adapter
                // index alone.
                listOf(ListItem(item, index))
            }
        }.flatten()
    }
