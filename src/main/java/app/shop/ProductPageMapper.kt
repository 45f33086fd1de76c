/*
 * Turns an Algolia product catalog result into ProductCatalogData. Products go through
 * AlgoliaProductMapper.toProducts, and each available filter group becomes the app's filter model.
 * A filter group that is null in the result stays null. Brand filters are flagged against the
 * user's favourite brand slugs, and the catalog currency is taken from the first mapped product.
 */
package app.shop

import algolia.ProductCatalogResultsData
import app.home2.FilterBrandData
import app.home2.FilterCategoryData
import app.home2.FilterColor
import app.home2.FilterDiscountBucketData
import app.home2.FilterGoodOnYouScoreData
import app.home2.FilterLabelData
import app.home2.FilterPatternData
import app.home2.FilterSizeData
import app.home2.ProductCatalogData
import app.home2.ProductCatalogFiltersData
import io.reactivex.rxjava3.functions.Function
import kotlin.math.ceil
import kotlin.math.floor

/**
 * detailMapper supplies both the product mapping and the favourites store used for brand flags.
 */
internal class ProductPageMapper(
    private val detailMapper: AlgoliaProductMapper,
) : Function<ProductCatalogResultsData, ProductCatalogData> {

    override fun apply(t: ProductCatalogResultsData): ProductCatalogData {
        val filters = t.availableFilters
        // Fetched once per call and reused for every brand in the filter list.
        val favouriteBrandSlugs = detailMapper.favoritesStore.getFavouriteBrandSlugs()
        // toProducts receives a new ArrayList holding the result's products.
        val products = AlgoliaProductMapper.toProducts(detailMapper, ArrayList(t.products))

        // An empty product page gives a null currency. Price bounds are rounded outward, floor for
        // the minimum and ceil for the maximum, so 12.4 to 89.1 becomes 12 to 90. Sizes use the
        // slug as both id and slug, and category colour is always null.
        return ProductCatalogData(
            total = t.total,
            availableFilters = ProductCatalogFiltersData(
                categories = filters.categories?.map { category ->
                    FilterCategoryData(
                        slug = category.slug,
                        name = category.name,
                        parentSlug = category.parentSlug,
                        color = null,
                        categoryPageId = category.categoryPageId
                    )
                },
                brands = filters.brands?.map { brand ->
                    FilterBrandData(
                        id = brand.id,
                        name = brand.name,
                        slug = brand.slug,
                        inFavourites = favouriteBrandSlugs.contains(brand.slug)
                    )
                },
                sizes = filters.sizes
                    ?.map { size ->
                        FilterSizeData(
                            id = size.slug,
                            slug = size.slug,
                            name = size.name,
                            schema = size.schema,
                            unit = size.unit
                        )
                    },
                // Colours without a hex value are only kept when they are the multicolour swatch
                colors = filters.colors
                    ?.mapNotNull { c ->
                        if (c.hex != null) {
                            // Any colour with a hex value becomes a plain swatch, even one whose
                            // id is MULTICOLOUR.
                            FilterColor.Color(id = c.id, name = c.name, colorHex = c.hex)
                        } else if (c.id == "MULTICOLOUR") {
                            // The id has to equal MULTICOLOUR exactly, with the same case.
                            FilterColor.Multicolor(id = c.id, name = c.name)
                        } else {
                            null
                        }
                    },
                minPrice = filters.minPrice?.let { floor(it.toFloat()).toInt() },
                maxPrice = filters.maxPrice?.let { ceil(it.toFloat()).toInt() },
                patterns = filters.patterns?.map { FilterPatternData(it.id, it.name) },
                genders = filters.genders?.toList(),
                labels = filters.promotionFilters?.map { FilterLabelData(it.id, it.name) },
                goodOnYouScores = filters.goodOnYouScore?.map { FilterGoodOnYouScoreData(it.id, it.name) },
                discountBuckets = filters.discountBuckets?.map { FilterDiscountBucketData(it.id, it.name) },
            ),
            products = products,
            currency = products.firstOrNull()?.currency,
            metadata = t.metadata,
        )
    }
}
