/*
 * Runs one of three actions picked by caseIndex, casting target and the single argument to the
 * types that case expects. Case 1 adds filter conditions to an AttributeFiltersBuilder, and case 0
 * passes a selected product to the text search presenter. Any other index records a brands
 * carousel view-all analytics event on the home page and then opens brands.
 */
package app.rx.handlers

import com.dratero.shop.R
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.BrandsCarouselType
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import filters.AttributeFiltersBuilder

/**
 * target and caseIndex are set at construction, so an instance runs the same branch on every call,
 * and each branch returns Unit.
 */
class CarouselDispatchFunction1(
    val target: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any index other than 0 or 1 takes the home page branch, which throws ClassCastException
        // if target is not a HomePageFragment.
        when (caseIndex) {
            1 -> {
                val currentSlugs = target as String
                val builder = p1 as AttributeFiltersBuilder
                builder.addBooleanFilter("is_deleted", false)
                builder.addBooleanFilter("excluded_from_filters", false)
                builder.addFilter("slug", currentSlugs, false)
                return Unit
            }
            0 -> {
                val receiver = target as TextSearchFragment
                val product = p1 as ProductShortData
                val presenter = receiver.requirePresenter()
                presenter.onProductSelected(product, false)
                return Unit
            }
            else -> {
                val receiver = target as HomePageFragment
                // A null carousel is accepted: it gives an empty template, the explore_more label
                // and no brands, so the event reports a count of zero.
                val carousel = p1 as BrandsCarouselType?
                val presenter = receiver.getPresenter()

                val template = when (carousel) {
                    null -> ""
                    BrandsCarouselType.POPULAR -> "popular_shops"
                    BrandsCarouselType.JUST_ARRIVED -> "just_arrived_shops"
                    BrandsCarouselType.FAVOURITED -> "favourited_shops"
                    BrandsCarouselType.DESIGNER -> "designer_shops"
                    BrandsCarouselType.CONSCIOUS -> "conscious_shops"
                }
                val label = when (carousel) {
                    null -> R.string.explore_more
                    BrandsCarouselType.POPULAR -> R.string.most_popular
                    BrandsCarouselType.JUST_ARRIVED -> R.string.new_in
                    BrandsCarouselType.FAVOURITED -> R.string.for_you
                    BrandsCarouselType.DESIGNER -> R.string.designer
                    BrandsCarouselType.CONSCIOUS -> R.string.ethically_rated_brand
                }

                val homePageData = presenter.homePageData
                // Only the first item of each brand list is read. A missing homePageData, an empty
                // list or null data each falls back to an empty list.
                val origin: List<BrandData> = when (carousel) {
                    null -> emptyList()
                    BrandsCarouselType.POPULAR -> homePageData?.popularBrandsItems?.firstOrNull()?.data ?: emptyList()
                    BrandsCarouselType.JUST_ARRIVED -> homePageData?.newBrandsItems?.firstOrNull()?.data ?: emptyList()
                    BrandsCarouselType.FAVOURITED -> homePageData?.favouritedBrandsItems?.firstOrNull()?.data ?: emptyList()
                    BrandsCarouselType.DESIGNER -> homePageData?.designerBrandsItems?.firstOrNull()?.data ?: emptyList()
                    BrandsCarouselType.CONSCIOUS -> homePageData?.consciousBrandsItems?.firstOrNull()?.data ?: emptyList()
                }

                // Positions are 1-based, so the third brand in origin is reported with position 3.
                val tabs = origin.mapIndexed { index, brand ->
                    CollectionItemAnalyticsData.Brand.from(brand, index + 1)
                }

                val analytics = presenter.analytics
                // For a POPULAR carousel whose first item holds four brands, the event carries the
                // most_popular string, type brand, template popular_shops and count 4.
                val carouselAnalyticsData =
                    CarouselAnalyticsData(
                        presenter.context.getString(label),
                        "brand",
                        template,
                        tabs.size,
                        tabs
                    )
                analytics.trackCarouselViewAllSelected(carouselAnalyticsData, null, null)

                // Navigation runs only after the tracking call returns, so an exception thrown
                // while tracking also skips opening brands.
                val nav = receiver.getPresenter()
                nav.mainAction.openBrands(nav.shopType)
                return Unit
            }
        }
    }
}
