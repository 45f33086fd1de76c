/*
 * Adapts a two-argument click callback to one of three fragments, chosen by kind. Kind 0 handles a
 * promotion banner on DesignerHomePageFragment, kind 1 a product on BrandFragment, and any other
 * kind a section card on HomePageFragment. The first argument is the clicked item and the second
 * is its Int position. Target and arguments must match the kind, or the casts throw
 * ClassCastException.
 */
package app.presentation.callbacks

import app.di.providers.BindingFragment2
import app.home2.HomePageCardCollectionItem
import app.home2.HomePageCardData
import app.home2.PromotionBanner
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment

class ItemClickHandler(
    private val target: BindingFragment2<*>,
    private val kind: Int,
) : (Any, Any) -> Unit {

    override fun invoke(p1: Any, p2: Any) {
        when (kind) {
            0 -> {
                val fragment = target as DesignerHomePageFragment
                val clickedBanner = p1 as PromotionBanner
                val position = p2 as Int
                // The link is opened before the promotion is tracked with the raw position.
                fragment.presenter.openLink(clickedBanner.link)
                fragment.trackPromotionImpression(position)
            }
            1 -> {
                val fragment = target as BrandFragment
                val clickedProductShort = p1 as ProductShortData
                val position = p2 as Int
                val presenter = fragment.presenter
                // Analytics gets a 1-based position, so adapter position 0 is reported as 1, while
                // onProductClicked below gets the original 0-based position.
                presenter.analyticsManager.trackCarouselItemSelected(
                    CarouselItemSelectedAnalyticsData(
                        CollectionItemAnalyticsData.Product.create(clickedProductShort, position + 1)
                    ),
                    presenter.carouselAnalytics,
                    null,
                    null,
                )
                fragment.presenter.onProductClicked(
                    product = clickedProductShort,
                    position = position,
                )
            }
            else -> {
                // Every kind other than 0 and 1 lands here, so an unknown kind still requires a
                // HomePageFragment target.
                val fragment = target as HomePageFragment
                val clickedSectionItem = p1 as HomePageCardData
                val position = p2 as Int
                fragment.presenter.onLinkClicked(clickedSectionItem.link)
                fragment.trackSectionItemClick(HomePageCardCollectionItem::class.java, clickedSectionItem, position)
            }
        }
    }
}
