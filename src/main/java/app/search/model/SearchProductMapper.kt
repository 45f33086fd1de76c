package app.search.model

import com.dratero.shop.core.model.remote.ProductShortData

/**
 * Search hits carry no availability, so a product from search counts as available.
 */
fun SearchProductData.toProductShortData(): ProductShortData =
    ProductShortData(
        id = this.id,
        slug = this.slug,
        name = this.title,
        price = this.extra.price,
        currency = this.extra.currency,
        brandName = this.extra.brandName,
        brandId = this.extra.brandId,
        sizes = this.extra.sizes,
        thumbnail = this.extra.image,
        labels = this.extra.labels,
        inFavourites = this.extra.inFavourites,
        regularPrice = this.extra.regularPrice,
        brandSaleType = this.extra.brandSaleType,
        isAlgoliaPersonalised = this.extra.isAlgoliaPersonalised,
        available = true
    )
