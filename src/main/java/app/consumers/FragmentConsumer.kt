package app.consumers

import app.home.pavilion.BasePavilionHomePageFragment
import app.home2.HomePageActionBlockItem
import app.home2.HomePageCardData
import app.home2.HomePagePromotionBannerItem
import app.home2.ImageBannerItem
import app.listing.ListItem as PromotionItem
import app.remoteconfig.toPromotionTracking as toPromotionEvent
import app.util.delegationAdapter
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.RibbonData
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes what a pavilion home page found on screen once its list settled (kind 3, the only kind
 * callers build: the positions of wholly visible items) and reports each promotion as viewed
 * through the page's presenter: only the items that the promotion mapper takes; the page's rows of
 * brands, products, cards or categories are carousels, which the page reports itself.
 */
class FragmentConsumer(
    private val fragment: BasePavilionHomePageFragment,
    val kind: Int,
) : Consumer<List<Int>> {

    override fun accept(positions: List<Int>) {
        val items = fragment.recyclerView.delegationAdapter().items
        positions.forEach { position ->
            val item = items.getOrNull(position)?.takeIf {
                it is HomePageCardData || it is HomePageActionBlockItem || it is BrandData ||
                    it is HomePagePromotionBannerItem || it is ImageBannerItem || it is RibbonData
            } ?: return@forEach
            fragment.basePresenter().tracker.trackPromotionViewed(toPromotionEvent(PromotionItem(item, position)))
        }
    }
}
