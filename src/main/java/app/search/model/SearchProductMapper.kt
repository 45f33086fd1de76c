package app.search.model

import com.dratero.shop.core.model.remote.ProductShortData

/**
 * variants and brand are always null here, and isFromSearch is always true, so callers can tell
 * these products came from search.
 */
fun SearchProductData.toProductShortData(): ProductShortData =
    ProductShortData(
        id = this.id,
        slug = this.slug,
        title = this.title,
        price = this.extra.price,
        currency = this.extra.currency,
        brandTitle = this.extra.brandName,
        brandId = this.extra.brandId,
        sizes = this.extra.sizes,
        image = this.extra.image,
        labels = this.extra.labels,
        inFavourites = this.extra.inFavourites,
        variants = null,
        regularPrice = this.extra.regularPrice,
        brandSaleType = this.extra.brandSaleType,
        isAlgoliaPersonalised = this.extra.isAlgoliaPersonalised,
        brand = null,
        isFromSearch = true
    )
