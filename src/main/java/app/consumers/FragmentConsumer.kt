package app.consumers

import app.home.pavilion.BasePavilionHomePageFragment
import app.listing.ListItem as PromotionItem
import app.remoteconfig.toPromotionTracking as toPromotionEvent
import app.util.delegationAdapter
import com.dratero.shop.core.analytics.interfaces.PromotionTracking
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes what a pavilion home page found on screen once its list settled (kind 3, the only kind
 * callers build: the positions of wholly visible promotion items) and reports each promotion as
 * viewed through the page's presenter.
 */
class FragmentConsumer(
    private val fragment: BasePavilionHomePageFragment,
    val kind: Int,
) : Consumer<List<Int>> {

    override fun accept(positions: List<Int>) {
        val items = fragment.recyclerView.delegationAdapter().items
        positions.forEach { position ->
            val item = items.getOrNull(position) as? PromotionTracking ?: return@forEach
            fragment.basePresenter().tracker.trackPromotionViewed(toPromotionEvent(PromotionItem(item, position)))
        }
    }
}
