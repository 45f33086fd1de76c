/*
 * Handles a two-argument click callback for one of two home page fragments, chosen by kind. With
 * kind 0 the fragment is the conscious home page: it reports a view-all selection on the brands
 * carousel when the presenter's page data has one, then opens either the brands overview or the
 * given link. Any other kind treats the fragment as the designer home page, opens the clicked
 * banner's link and tracks a promotion impression at the given position.
 */
package app.home.actions

import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import app.home.pavilion.BasePavilionHomePageFragment as PavilionFragment
import app.home2.ConsciousHomePageData as ConsciousHomePage
import app.home2.PromotionBanner as DesignerHomePageItem

// Shared click handler; `kind` selects the home page it belongs to
class ConsciousCarouselAction(
    val fragment: PavilionFragment,
    val kind: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(o1: Any?, o2: Any?) {
        when (kind) {
            0 -> {
                val consciousFragment = fragment as ConsciousHomePageFragment
                // The first argument is only cast and never used, so anything but a String (or
                // null) throws ClassCastException here.
                o1 as String
                val link = o2 as String?
                val presenter = consciousFragment.presenter
                // Analytics are skipped when there is no page data or no brands carousel, but the
                // navigation below still runs.
                val page = presenter.pageData as ConsciousHomePage?
                if (page != null) {
                    val carousel = page.brandsItem
                    if (carousel != null) {
                        // Positions are 1-based, so a carousel of three brands yields positions 1,
                        // 2 and 3 and a size of 3.
                        val items = carousel.data.mapIndexed { index, brand ->
                            CollectionItemAnalyticsData.Brand.from(brand, index + 1)
                        }
                        presenter.analytics.trackCarouselViewAllSelected(
                            CarouselAnalyticsData(carousel.title, "brand", "featured_shops", items.size, items),
                            null,
                            null
                        )
                    }
                }
                val pavilionPresenter = consciousFragment.presenter
                // A null, empty or whitespace-only link falls back to the brands overview.
                if (link.isNullOrBlank()) {
                    pavilionPresenter.openBrandsOverview()
                } else {
                    pavilionPresenter.openLink(link)
                }
                return Unit
            }
            else -> {
                // This branch covers every kind other than 0, so the fragment must really be a
                // designer home page or the cast throws.
                val designerFragment = fragment as DesignerHomePageFragment
                val item = o1 as DesignerHomePageItem
                val position = o2 as Int
                // The link is opened first, then the impression is tracked with the position
                // passed as the second argument.
                designerFragment.presenter.openLink(item.link)
                designerFragment.trackPromotionImpression(position)
                return Unit
            }
        }
    }
}
