package app.shop

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brands.carousel.BrandsSectionAdapterDelegate
import app.dispatch3.AnalyticsEvents
import app.home2.DepartmentItem
import app.home2.HomePageBrandsSectionUIItem
import app.home2.HomePageItem
import app.home2.HomePageNewBrandsItem
import app.home3.HomePageCardContent
import app.home3.HomePageCardItem
import app.layout.AreaUtils
import app.listing.ListItem
import app.util.findRecyclerView
import app.util.listAdapter
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import java.util.concurrent.Callable
import app.shop.CartMutationAdapter as UserSessionStore
import kotlin.math.abs

class HomeLoadCallable(val target: Any, val kind: Int) : Callable<Any> {

    /**
     * kind 0 clears the stored session; any other kind reports visible home cards.
     */
    override fun call(): Any = when (kind) {
        0 -> {
            val preferences = (target as UserSessionStore).payload as AppPreferences
            val editor = preferences.sharedPreferences.edit()
            editor.remove("USER")
            (preferences.userSubject.value as BehaviorSubject<Optional<Any>>).onNext(Optional.empty())
            editor.remove("USER_CART_COUNT")
            editor.remove("USER_PUSH_NOTIFICATIONS_ENABLED")
            editor.remove("USER_FAVOURITES_PRODUCTS_IDS")
            editor.remove("USER_FAVOURITES_BRAND_SLUGS")
            editor.remove("NEW_INBOX_MESSAGES_IDS")
            editor.remove("LAST_INBOX_NOTIFICATION_TIME")
            editor.remove("LAST_OPTIN_POPUP_TIME")
            // apply writes the removals asynchronously.
            editor.apply()
            // Returns Unit so the Callable always has a non-null result.
            Unit
        }
        else -> getVisibleCardItems(target as RecyclerView)
    }
}

// Items of the list at least 30% of whose area is on screen
private fun visibleItems(recyclerView: RecyclerView): List<HomePageCardContent> {
    val items = recyclerView.listAdapter().items
    val layoutManager = recyclerView.layoutManager
    // With no card content or a non-linear layout manager there are no visible positions to
    // measure, so nothing is reported.
    if (items.none { it is HomePageCardContent } || layoutManager !is LinearLayoutManager) {
        return emptyList()
    }
    val first = layoutManager.findFirstVisibleItemPosition()
    val last = layoutManager.findLastVisibleItemPosition()
    val rect = Rect()
    val visible = ArrayList<HomePageCardContent>()
    // Both bounds come from the layout manager; getOrNull skips positions the adapter list no
    // longer holds.
    for (position in first..last) {
        val item = items.getOrNull(position)
        if (item is HomePageCardContent) {
            val view = layoutManager.findViewByPosition(position)
            // Zero-sized views would divide by zero below, and views with no on-screen rect cannot
            // count as seen.
            if (view != null && view.height > 0 && view.width > 0 && view.getGlobalVisibleRect(rect)) {
                val visibleArea = AreaUtils.visibleArea(abs(rect.height()), rect)
                // Example: a 200x100 view with 6000 px visible gives 6000 / 20000 * 100 = 30,
                // which just passes.
                if (visibleArea / (view.width * view.height) * 100 >= 30.0f) {
                    visible.add(item)
                }
            }
        }
    }
    return visible
}

private fun getVisibleCardItems(itemsRecyclerView: RecyclerView) =
    itemsRecyclerView.listAdapter().items.let { items ->
        visibleItems(itemsRecyclerView).map { homePageItem ->
            val index = items.indexOf(homePageItem)
            // Every visible item is cast to HomePageItem here, so card content that is not one
            // throws.
            val position = (homePageItem as HomePageItem<*>).sectionPosition
            if (homePageItem is HomePageCardItem) {
                // Card items report their visible nested children, indexed in the nested adapter
                // and tagged with the card's section position.
                val innerRecyclerView = itemsRecyclerView.findViewHolderForAdapterPosition(index)
                    ?.itemView
                    ?.findRecyclerView(null)
                val innerItems = innerRecyclerView?.listAdapter()?.items ?: emptyList()
                innerRecyclerView?.let { visibleItems(it) }?.map { homePageCardContent ->
                    ListItem(
                        homePageCardContent,
                        innerItems.indexOf(homePageCardContent),
                        position,
                        when (homePageItem) {
                            is HomePageNewBrandsItem -> AnalyticsEvents.NewBrands
                            is DepartmentItem -> AnalyticsEvents.DesignerBrands
                            else -> null
                        }?.value
                    )
                }
                   .orEmpty()
            } else if (homePageItem is HomePageBrandsSectionUIItem) {
                 // The cast fails if no holder is bound at this index; a section with no selected
                 // brand reports nothing.
                 val viewHolder = itemsRecyclerView.findViewHolderForAdapterPosition(index)
                     as BrandsSectionAdapterDelegate.BrandsSectionViewHolder
                 listOfNotNull(viewHolder.selectedBrand?.let { brand -> ListItem(brand, index) })
            } else listOf(ListItem(homePageItem, index))
      }.flatten()
    }
