/*
 * Turns a short product into an analytics parameter map and updates one product's favourite flag
 * inside a list. The map pairs each analytics key with a product field, then drops the null values
 * while keeping the listed order. A public wrapper exposes the map outside the module under the
 * Java class name set here.
 */
@file:JvmName("ProductShortDataKt")

package com.dratero.shop.core.model.remote

import analytics2.BrandIdParam2
import analytics2.BrandParam2
import analytics2.CategoryFilterParam
import analytics2.CategoryIdParam
import analytics2.CurrencyCodeParam
import analytics2.FlashSaleIsOnParam
import analytics2.ImageUrlParam2
import analytics2.IsPersonalisedItemParam
import analytics2.IsPersonalisedParam
import analytics2.LabelsParam2
import analytics2.NameParam
import analytics2.ObjectIdParam
import analytics2.PriceParam
import analytics2.ProductDiscountParam
import analytics2.ProductIdParam
import analytics2.ProductKidsGenderParam
import analytics2.ProductShopTypeParam
import analytics2.RegularPriceParam
import analytics2.SizesAvailableParam
import analytics2.SkuParam
import analytics2.SlugParam
import com.dratero.shop.core.analytics.AnalyticsParam
import app.dispatch3.ProductInFavourites
import app.util.roundToHundredths

internal fun ProductShortData.toAnalyticsMap(): Map<AnalyticsParam, Any?> {
    // Both id keys carry the same product id. Labels fall back to an empty list, so they are never
    // dropped. The flash-sale flag is always a boolean. The discount is regular price minus price,
    // rounded with roundToHundredths, so 50.0 and 35.0 give 15.0, and it is null when there is no
    // regular price.
    val paramsMap = mapOf(
        ProductIdParam to productId,
        ObjectIdParam to productId,
        SlugParam to productSlug,
        NameParam to productName,
        PriceParam to price,
        CategoryFilterParam to categoryNames,
        CategoryIdParam to categoryIds,
        RegularPriceParam to regularPrice,
        CurrencyCodeParam to currency.code,
        SkuParam to sku,
        BrandParam2 to brandName,
        BrandIdParam2 to brandId,
        LabelsParam2 to labels?.map { it.name }.orEmpty(),
        SizesAvailableParam to sizes,
        ImageUrlParam2 to thumbnail,
        ProductDiscountParam to regularPrice?.let { (it - price).roundToHundredths() },
        IsPersonalisedItemParam to isPersonalised,
        IsPersonalisedParam to isAlgoliaPersonalised,
        ProductShopTypeParam to productShopTypes?.map { shopType -> shopType.code },
        ProductKidsGenderParam to productKidsGenders?.map { it.code },
        FlashSaleIsOnParam to (brandSaleType == BrandData.BrandSaleType.FLASH_SALE),
        AnalyticsParam.ProductUrl to url,
    )

    // Keys with null values are left out rather than mapped to null, and insertion order follows
    // the list above.
    return LinkedHashMap<AnalyticsParam, Any?>().apply {
        paramsMap.forEach { (key, value) ->
            if (value != null) {
                put(key, value)
            }
        }
    }
}

/** The product's analytics params, for callers outside this module (Java facade ProductShortDataKt). */
fun toAnalyticsParams(product: ProductShortData): Map<AnalyticsParam, Any?> = product.toAnalyticsMap()

fun List<ProductShortData>?.updateProductInList(result: ProductInFavourites): List<ProductShortData>? {
    // The index is null when the list itself is null.
    val index = this?.indexOfFirst {
        it.productId == result.productId
    }
    // The result is null both for a null list and when no product id matches, so callers cannot
    // tell these cases apart.
    if (index != null && index != -1) {
        // The change goes into a mutable copy, and only the matching entry's inFavourites is
        // replaced.
        val updatedList = orEmpty().toMutableList()
        updatedList[index] = updatedList[index].copy(
            inFavourites = result.inFavourites
        )
        return updatedList
    } else {
        return null
    }
}
