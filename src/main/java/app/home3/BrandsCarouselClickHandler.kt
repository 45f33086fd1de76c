/*
 * Handles a tap on a brand in one of the home page's brand carousels. The carousel type picks an
 * analytics line name, a title string and the presenter's matching brand list. That list is turned
 * into 1-based analytics entries, and the tapped brand's position is found in it. The selection is
 * tracked before the brand is opened.
 */
package app.home3

import com.dratero.shop.R
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.BrandsCarouselType
import com.dratero.shop.home.presentation.HomePageFragment
import kotlin.jvm.functions.Function4

class BrandsCarouselClickHandler(private val fragment: HomePageFragment) :
    Function4<BrandData, Int, BrandsCarouselType, Int, Unit> {

    override fun invoke(
        brandData: BrandData,
        orderPosition: Int,
        carouselType: BrandsCarouselType,
        orderInList: Int
    ) {
        val presenter = fragment.presenter

        // Each when is used as a value and has no else branch. A new BrandsCarouselType therefore
        // will not compile until all three blocks handle it.
        val lineName = when (carouselType) {
            BrandsCarouselType.POPULAR_BRANDS -> "popular_shops"
            BrandsCarouselType.NEW_BRANDS -> "just_arrived_shops"
            BrandsCarouselType.FAVOURITED_BRANDS -> "favourited_shops"
            BrandsCarouselType.DEPARTMENT -> "designer_shops"
            BrandsCarouselType.CONSCIOUS_BRANDS -> "conscious_shops"
        }

        val carouselTitle = when (carouselType) {
            BrandsCarouselType.POPULAR_BRANDS -> R.string.most_popular
            BrandsCarouselType.NEW_BRANDS -> R.string.new_in
            BrandsCarouselType.FAVOURITED_BRANDS -> R.string.for_you
            BrandsCarouselType.DEPARTMENT -> R.string.designer
            BrandsCarouselType.CONSCIOUS_BRANDS -> R.string.ethically_rated_brand
        }

        // Only the first group of each carousel list is read. Missing content, a null list or an
        // empty list all give an empty brands list, so quantity becomes 0.
        val brands = when (carouselType) {
            BrandsCarouselType.POPULAR_BRANDS -> presenter.content?.popularBrands?.firstOrNull()?.brands
                .orEmpty()
            BrandsCarouselType.NEW_BRANDS -> presenter.content?.newBrands?.firstOrNull()?.brands
                .orEmpty()
            BrandsCarouselType.FAVOURITED_BRANDS -> presenter.content?.favouritedBrands?.firstOrNull()?.brands
                .orEmpty()
            BrandsCarouselType.DEPARTMENT -> presenter.content?.departments?.firstOrNull()?.brands
                .orEmpty()
            BrandsCarouselType.CONSCIOUS_BRANDS -> presenter.content?.consciousBrands?.firstOrNull()?.brands
                .orEmpty()
        }
        // Analytics positions are 1-based
        val brandsAnalyticsData = brands.mapIndexed { index, brand ->
            CollectionItemAnalyticsData.Brand.from(brand, index.plus(1))
        }

        // indexOf compares with equals and returns -1 when the brand is not in the list, so the
        // tracked position is then 0. For example, the third brand has index 2 and is tracked at
        // position 3.
        val position = brands.indexOf(brandData)
        val brandAnalyticsData = CollectionItemAnalyticsData.Brand.from(brandData, position.inc())
        val analyticsData = CarouselItemSelectedAnalyticsData(brand = brandAnalyticsData)
        val carouselData = CarouselAnalyticsData(
            title = presenter.context.getString(carouselTitle),
            type = "brand",
            lineName = lineName,
            quantity = brandsAnalyticsData.size,
            brands = brandsAnalyticsData,
        )
        // Tracking runs before navigation, so the event is sent even if opening the brand leaves
        // the screen.
        presenter.analytics.trackCarouselItemSelected(analyticsData, carouselData, null, null)

        presenter.openBrand(brandData)
    }

}
