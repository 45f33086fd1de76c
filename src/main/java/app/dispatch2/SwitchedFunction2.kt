/*
 * Runs a two-argument action picked by caseIndex on a ContentView screen. Index 0 and every other
 * index besides 1 report which entries of a RecyclerView are visible, wrapping that work in
 * Single.fromCallable so it runs only when subscribed. Index 1 tracks a click on a search carousel
 * item and then opens its link.
 */
package app.dispatch2

import androidx.recyclerview.widget.RecyclerView

import app.home2.EditData
import app.home2.HomePageListItem
import app.home2.PromotionTrackingData
import app.content.SearchResult
import app.core.ContentView
import app.home.tracking.VisibleItemsProvider

import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter

import io.reactivex.rxjava3.core.Single

class SwitchedFunction2(public val captured: ContentView,
        public val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
          0 -> {
            val fragment: BaseCatalogFragment = captured as BaseCatalogFragment
            val list: List<BrandData> = p1 as List<BrandData>
            val view: RecyclerView = p2 as RecyclerView
            // VisibleItemsCallable receives selector 0, the RecyclerView and the same brand list.
            // It is only wrapped here, not called.
            fragment.trackVisibleBrands(list, Single.fromCallable(VisibleItemsCallable(0, view, list)))
            return Unit
          }
          1 -> {
            val fragment: TextSearchFragment = captured as TextSearchFragment
            val item: EditData = p1 as EditData
            val carousel: SearchResult.EditCarousel = p2 as SearchResult.EditCarousel
            val presenter: TextSearchPresenter = fragment.getPresenter()
            // The reported position is one-based: the item at index 2 is sent as "3", and an item
            // not found in the carousel (indexOf -1) is sent as "0".
            presenter.promotionTracker.trackClick(PromotionTrackingData(item.id, item.name, item.creative, (carousel.items.indexOf(item) + 1).toString()))
            // The click is tracked before the link opens.
            fragment.getPresenter().openLink(item.link)

            return Unit
          }
          else -> {
            val fragment: DesignerHomePageFragment = captured as DesignerHomePageFragment
            val item: HomePageListItem = p1 as HomePageListItem
            val view: RecyclerView = p2 as RecyclerView
            // VisibleItemsProvider receives the RecyclerView and 0, and it runs only when
            // trackVisibleItems subscribes to the Single.
            fragment.trackVisibleItems(item, Single.fromCallable(VisibleItemsProvider(view, 0)))
            return Unit
          }
        }
    }
}
