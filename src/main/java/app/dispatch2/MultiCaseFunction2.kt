package app.dispatch2

import androidx.recyclerview.widget.RecyclerView

import app.content.FeaturedBrands
import app.home2.HomePageData
import app.core.BaseView
import app.feature.ProductCatalogAction

import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePagePresenter

/**
 * Two-argument callbacks; captured is typed BaseView, but each branch narrows it further and fails
 * on a mismatch.
 */
class MultiCaseFunction2(public val captured: BaseView,
        public val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
          0 -> {
            val fragment: BaseCatalogFragment = captured as BaseCatalogFragment
            val brand: BrandData = p1 as BrandData
            val list: List<BrandData> = p2 as List<BrandData>
            val presenter: BaseCatalogPresenter<*> = fragment.getPresenter()
            // Carousel positions here start at 0, whereas the featured brands branch below starts
            // at 1.
            val brands: List<CollectionItemAnalyticsData.Brand> = list.mapIndexed { index, item ->
              CollectionItemAnalyticsData.Brand.Companion.from(item, index)
            }

            // The selected brand is sent with a null position, while the carousel lists all brands
            // with their indexes, so brands.size equals the list's length.
            presenter.analytics.trackCarouselItemSelected(CarouselItemSelectedAnalyticsData(CollectionItemAnalyticsData.Brand.Companion.from(brand, null)), CarouselAnalyticsData(presenter.resources.getString(R.string.popular_brands), "brand", "popular_brands_big", brands.size, brands), null, null)
            val catalogPresenter: BaseCatalogPresenter<*> = fragment.getPresenter()
            // 44 marks the parameters that take their default values
            ProductCatalogAction.openBrand(catalogPresenter.navigator, brand.id, catalogPresenter.getSource(), null, catalogPresenter.screenName, 44)
            return Unit
          }
          1 -> {
            val view: PopularBrandsView = captured as PopularBrandsView
            val recyclerView: RecyclerView = p1 as RecyclerView
            val scrollState: Int = p2 as Int
            // 0 means the list has stopped scrolling
            if (scrollState == 0) {
              view.onItemClicked(view.getBrands(), recyclerView)
            }
            return Unit
          }
          else -> {
            // Analytics are sent only when both the page data and its featured brands are present,
            // but the click is handled either way.
            val fragment: DesignerHomePageFragment = captured as DesignerHomePageFragment
            val slug: String = p2 as String
            val presenter: DesignerHomePagePresenter = fragment.getPresenter()
            val homePageData: HomePageData? = presenter.data
            if ((homePageData != null)) {
              val featuredBrands: FeaturedBrands? = homePageData.featuredBrands
              if ((featuredBrands != null)) {
                // Positions are 1-based: the first of three brands is sent as 1 and the last as 3.
                val brands: List<CollectionItemAnalyticsData.Brand> = featuredBrands.data.mapIndexed { index, item ->
                  CollectionItemAnalyticsData.Brand.Companion.from(item, index + 1)
                }

                // A missing server label falls back to the local designers string.
                presenter.analytics.trackCarouselViewed(CarouselAnalyticsData(featuredBrands.label ?: presenter.resources.getString(R.string.designers), "brand", "featured_shops", brands.size, brands), null, null)

              }

            }

            fragment.getPresenter().onBrandClicked(slug)
            return Unit
          }
        }
    }
}
