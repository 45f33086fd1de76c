/*
 * Two-argument callback that, given a home list item and its RecyclerView, wraps a callable over
 * that view in a Single and hands both to the conscious home page's brand carousel subscription.
 */
package app.home.actions

import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import io.reactivex.rxjava3.core.Single
import app.home2.HomePageListItem

class RecyclerLoadAction(
    val excludedItems: ConsciousHomePageFragment
) : Function2<Any?, Any?, Any> {

    override fun invoke(o1: Any?, o2: Any?): Any {
        val item = o1 as HomePageListItem
        val recyclerView = o2 as RecyclerView
        val partlyVisibleProductsCallable = PartlyVisibleProductsCallable(recyclerView)
        // Single.fromCallable defers the callable until subscription and runs it again for each
        // subscriber.
        val excludedProductsSingle = Single.fromCallable(partlyVisibleProductsCallable)
        // The item must be a BrandsSectionItem or this cast throws.
        excludedItems.subscribeBrandCarousel(item as app.brands.BrandsSectionItem, excludedProductsSingle)
        return Unit
    }
}
