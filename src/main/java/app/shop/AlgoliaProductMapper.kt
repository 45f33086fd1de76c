/*
 * Turns product hits from the search service into two row shapes: search result rows from the
 * instance method, and short product cards from the companion function. Both read the favourite
 * product ids once per call and mark each hit by whether its id is in that set. The card path
 * copies category ids and names into parallel lists and drops gender codes that cannot be parsed.
 * Every card is marked available, with no discount data.
 */
package app.shop

import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData

import search.AlgoliaSearchApi
import app.search.model.SearchProduct
import app.search.model.SearchProductExtra

class AlgoliaProductMapper(
    private val algoliaSearchApi: AlgoliaSearchApi,
    val favoritesStore: FavoritesStore
) {
    /** The search service that the product catalog queries. */
    val algoliaApi: AlgoliaSearchApi get() = algoliaSearchApi

    /**
     * The products of a text search as its result rows; favourite ids are read once per call, so
     * all products in a batch see the same snapshot.
     */
    fun toSearchProducts(products: List<AlgoliaProductData>): ArrayList<SearchProduct> {
        val favoriteProductIds = favoritesStore.favoriteProductIds()
        // A missing ranking info, personalization or score counts as 0, so a row is marked
        // personalised only when the score is above zero after toInt().
        return ArrayList(products.map { data ->
            SearchProduct(
                id = data.objectId,
                slug = data.slug,
                title = data.name,
                extra = SearchProductExtra(
                    price = data.price,
                    regularPrice = data.regularPrice,
                    currency = CurrencyData(data.currency.code, data.currency.symbol, CurrencyPosition.fromCode(data.currency.position)),
                    brandName = data.brand.name,
                    brandId = data.brand.id,
                    image = data.image,
                    labels = data.labels?.map {
                        // The label's type becomes the id and its value becomes the name; the same
                        // mapping is used for the cards below.
                        LabelData(
                            id = it.type,
                            name = it.value,
                            color = it.color,
                            textColor = it.textColor,
                            priority = it.priority,
                            startsAt = it.startsAt,
                            expiresAt = it.expiresAt,
                            backgroundColor = it.backgroundColor
                        )
                    },
                    sizes = data.availableSizesLabel,
                    inFavourites = favoriteProductIds.contains(data.objectId),
                    brandSaleType = BrandData.BrandSaleType.fromCode(data.brand.brandSaleType),
                    isAlgoliaPersonalised = (data.rankingInfo?.personalization?.filtersScore?.toInt() ?: 0) > 0
                )
            )
        })
    }

    companion object {
        fun toProducts(
            algoliaProductMapper: AlgoliaProductMapper,
            products: java.util.ArrayList<AlgoliaProductData>
        ): java.util.ArrayList<ProductShortData> {
            // The favourites come from the mapper passed in, and they are read once for the whole
            // batch before any product is mapped.
            val productIdsInFavorites = algoliaProductMapper.favoritesStore.favoriteProductIds()
            return ArrayList(products.map { product: AlgoliaProductData ->
                val id = product.id
                val categories = product.categories
                val brand = product.brand
                val slug = product.slug
                val name = product.name
                val price = product.price
                val regularPrice = product.regularPrice
                val currency = product.currency.let {
                    CurrencyData(it.code, it.symbol, CurrencyPosition.fromCode(it.position))
                }
                val brandId = brand.id
                val brandName = brand.name
                val allSizesLabel = product.allSizesLabel
                val image = product.image

                // A hit without labels keeps null rather than an empty list; otherwise the mapped
                // labels are copied into an ArrayList.
                val labels: java.util.ArrayList<LabelData>? = product.labels?.map {
                    LabelData(
                        priority = it.priority,
                        id = it.type,
                        name = it.value,
                        textColor = it.textColor,
                        color = it.color,
                        backgroundColor = it.backgroundColor,
                        startsAt = it.startsAt,
                        expiresAt = it.expiresAt
                    )
                }?.let { ArrayList(it) }

                // Ids and names are both taken from the same categories list in the same order, so
                // index i in each list refers to the same category.
                val categoryIs = ArrayList(categories.map { it.id })
                val categoryNames = ArrayList(categories.map { it.name })
                val isInFavorites = productIdsInFavorites.contains(product.id)
                // If GenderType.fromCode throws for a code, that code is dropped: ["a", "b"] with
                // "a" unknown gives a one-entry list. A null genders list leaves shopTypes null.
                val shopTypes = product.genders?.let {
                    ArrayList(it.mapNotNull { genderCode ->
                        runCatching { GenderType.fromCode(genderCode) }.getOrNull()
                    })
                }
                val saleType = BrandData.BrandSaleType.fromCode(brand.brandSaleType)
                // Both discount fields are left null and available is always true, because a
                // search hit carries no discount or stock data here.
                return@map ProductShortData(
                    id = id,
                    slug = slug,
                    name = name,
                    price = price,
                    regularPrice = regularPrice,
                    priceAfterDiscount = null,
                    currency = currency,
                    productDiscount = null,
                    brandName = brandName,
                    brandId = brandId,
                    sizes = allSizesLabel,
                    thumbnail = image,
                    labels = labels,
                    categoryIds = categoryIs,
                    categoryNames = categoryNames,
                    isPersonalised = (product.rankingInfo?.personalization?.filtersScore ?: 0) > 0,
                    productShopTypes = shopTypes,
                    inFavourites = isInFavorites,
                    available = true,
                    brandSaleType = saleType,
                )
            })
        }
    }
}
