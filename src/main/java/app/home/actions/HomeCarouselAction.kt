/*
 * Handles a carousel item click for one of two home pages, chosen by kind. With kind 0 the
 * fragment is the conscious home page: if the presenter's page data has a brands carousel, it
 * reports the clicked brand as a selected item together with analytics for the whole carousel,
 * then passes the brand to the presenter's brand click. Any other kind treats the fragment as the
 * main home page, passes the card item's link to the presenter and tracks the click with its
 * position.
 */
package app.home.actions

import app.di.providers.BindingFragment2
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter
import app.home2.ConsciousHomePageData as ConsciousHomePage
import app.home2.HomePageCardCarouselItem
import app.home2.HomePageCardData

// Shared click handler; `kind` selects the home page it belongs to
class HomeCarouselAction(
    val fragment: BindingFragment2<*>,
    val kind: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(o1: Any?, o2: Any?) {
        when (kind) {
            0 -> {
                val consciousFragment = fragment as ConsciousHomePageFragment
                val brandData = o1 as BrandData
                // The second argument is only cast and not used; the brand's position is worked
                // out from the carousel list instead.
                o2 as Int
                val presenter = consciousFragment.presenter
                val page = presenter.pageData as ConsciousHomePage?
                if (page != null) {
                    val carousel = page.brandsItem
                    if (carousel != null) {
                        val brands = carousel.data
                        // Every brand gets a 1-based position in carousel order, for example 1, 2,
                        // 3 for three brands.
                        val items = brands.mapIndexed { index, brand ->
                            CollectionItemAnalyticsData.Brand.from(brand, index + 1)
                        }
                        val analytics = presenter.analytics
                        // indexOf matches by equality, so the third brand gets position 3, while a
                        // brand missing from the list gets -1 + 1 = 0.
                        val selectedBrand = CollectionItemAnalyticsData.Brand.from(
                            brandData,
                            brands.indexOf(brandData) + 1
                        )
                        val data = CarouselItemSelectedAnalyticsData(selectedBrand)
                        analytics.trackCarouselItemSelected(
                            data,
                            CarouselAnalyticsData(carousel.title, "brand", "featured_shops", items.size, items),
                            null,
                            null
                        )
                    }
                }
                // The brand click runs whether or not analytics were sent.
                val pavilionPresenter: BasePavilionHomePagePresenter<*, *> = consciousFragment.presenter
                pavilionPresenter.onBrandClick(brandData)
                return Unit
            }
            else -> {
                val homeFragment = fragment as HomePageFragment
                val item = o1 as HomePageCardCarouselItem
                val position = o2 as Int
                val presenter = homeFragment.presenter
                presenter.onLinkClicked(item.link)
                // Tracking is keyed by the card data class and receives both the clicked item and
                // its position.
                homeFragment.trackItemClick(HomePageCardData::class.java, item, position)
                return Unit
            }
        }
    }
}
