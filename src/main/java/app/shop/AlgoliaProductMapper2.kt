/*
 * Converts Algolia product hits into SearchProduct objects for search results, flattening price,
 * currency, brand, labels and sizes into SearchProductExtra. Favourite status comes from the
 * AppComponent, and whether a product counts as personalised comes from its Algolia ranking info.
 */
package app.shop

import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData
import app.search.model.SearchProduct
import app.search.model.SearchProductExtra
import app.search.algolia.AlgoliaSearchService

internal class AlgoliaProductMapper2(
    val algoliaSearchApi: AlgoliaSearchService,
    val favoritesStore: AppComponent
) {
    /**
     * Output keeps input order and size. A missing ranking info, personalization or filtersScore
     * counts as 0, so isAlgoliaPersonalised is true only when the score is above 0 after toInt.
     */
    fun toSearchProducts(products: List<AlgoliaProductData>): ArrayList<SearchProduct> {
        // Read once per call, so every product in the batch is checked against the same favourites
        // snapshot.
        val favoriteProductIds = favoritesStore.favouriteProductIds()
        return ArrayList(products.map { data ->
            SearchProduct(
                id = data.objectId,
                title = data.name,
                slug = data.slug,
                extra = SearchProductExtra(
                    price = data.price,
                    regularPrice = data.regularPrice,
                    currency = CurrencyData(data.currency.code, data.currency.symbol, CurrencyPosition.fromCode(data.currency.position)),
                    brandName = data.brand.name,
                    brandId = data.brand.id,
                    image = data.image,
                    labels = data.labels?.map { LabelData(it.type, it.value, it.color, it.textColor, it.priority, it.startsAt, it.expiresAt, it.backgroundColor) },
                    sizes = data.availableSizesLabel,
                    inFavourites = favoriteProductIds.contains(data.objectId),
                    brandSaleType = BrandData.BrandSaleType.fromCode(data.brand.brandSaleType),
                    isAlgoliaPersonalised = (data.rankingInfo?.personalization?.filtersScore?.toInt() ?: 0) > 0
                )
            )
        })
    }
}
