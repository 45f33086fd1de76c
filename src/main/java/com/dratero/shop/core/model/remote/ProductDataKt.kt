/*
 * Derives stock and size flags from a product's variations and flattens a product into the short
 * form used in lists.
 */
package com.dratero.shop.core.model.remote

val ProductData.isOutOfStock: Boolean
    get() {
        // A null variations list gives null here, which counts as 0 and so as out of stock;
        // quantities 2 and -2 also sum to 0 and count as out of stock.
        val inventoryQuantity = variations?.sumOf { it.quantity }
        return (inventoryQuantity ?: 0) <= 0
    }

val ProductData.hasAttributes: Boolean
    get() {
        // `any` yields null for a null list, and comparing with true turns that null into false.
        val attributes = variations?.any { !it.mappedSizes.isNullOrEmpty() }
        return attributes == true
    }

fun ProductData.toProductShortData(): ProductShortData {
    val variations = this.variations
    // Null sizes are skipped and the rest are joined with the default ", " separator, so "S" and
    // "M" become "S, M".
    val sizeSlugs = variations?.mapNotNull { it.size }?.joinToString()
    // Any variation at all makes the product available, whatever its quantity.
    val sizesAvailable = !variations.isNullOrEmpty()

    return ProductShortData(
        id = id,
        slug = slug,
        name = name,
        price = price,
        regularPrice = regularPrice,
        lowestPrice = lowestPrice,
        currency = currency,
        sku = sku,
        brandName = brand.name,
        brandId = brand.brandId,
        sizes = sizeSlugs,
        thumbnail = images.firstOrNull(),
        isPersonalised = isPersonalised,
        productDiscount = productDiscount,
        categoryIds = categoryIds,
        categoryNames = categoryNames,
        labels = labels,
        url = url,
        inFavourites = inFavourites,
        available = sizesAvailable,
        productShopTypes = productShopTypes,
        productKidsGenders = productKidsGenders,
        brandSaleType = brand.saleType
    )
}
