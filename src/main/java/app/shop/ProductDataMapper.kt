package app.shop

import app.home2.BrandDetailsData
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData
import io.reactivex.rxjava3.functions.Function

/** A brand found by the search service, as the brand details that the brand repository stores. */
class ProductDataMapper(private val source: AlgoliaBrandMapper2) : Function<AlgoliaSearchBrandData, BrandDetailsData> {
    override fun apply(data: AlgoliaSearchBrandData): BrandDetailsData = source.mapBrand(data)
}
