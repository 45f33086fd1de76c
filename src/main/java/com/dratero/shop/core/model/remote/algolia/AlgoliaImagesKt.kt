/*
 * Picks a brand value for a shop type from data kept per gender. The shop type code goes through
 * GenderType.fromCode, and the result chooses the women, men or kids entry. For Images, the chosen
 * entry is then searched for a URL.
 */
package com.dratero.shop.core.model.remote.algolia

import com.dratero.shop.core.model.GenderType

fun <T> AlgoliaSearchBrandData.GenderImages<T>.selectByShopType(shopType: String): T = selectByGender(GenderType.fromCode(shopType))

/**
 * The when has no else branch, so any new GenderType member needs a branch added here.
 */
fun <T> AlgoliaSearchBrandData.GenderImages<T>.selectByGender(shopType: GenderType): T = when (shopType) {
    GenderType.Women -> women
    GenderType.Men -> men
    GenderType.Kids -> kids
}

// Prefers the image meant for mobile, falling back to the first one
fun AlgoliaSearchBrandData.Images.imageUrlForShopType(shopType: String): String? {
    var images = selectByShopType(shopType)
    // This returns null when the selected entry is null or empty, or when the chosen image has no
    // url.
    return(images?.find { it.device == "mobile" } ?: images?.firstOrNull())?.url
}
