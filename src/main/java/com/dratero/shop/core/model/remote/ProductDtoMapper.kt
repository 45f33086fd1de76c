/*
 * Builds a BrandData from a brand summary, copying the id, slug, name, genders, designer flag,
 * score and favourite state, and filling the other fields with null, an empty description or
 * false.
 */
package com.dratero.shop.core.model.remote

import app.home2.BrandSummaryData

fun BrandSummaryData.toProductModel(): BrandData {
    return BrandData(
        brandId = id,
        slug = slug,
        name = name,
        saleType = null,
        shortDescription = "",
        headerMediaUrl = null,
        avatarUrl = null,
        htmlDescription = null,
        genders = genders,
        isDesigner = designer,
        isTopBrand = null,
        location = null,
        sustainable = null,
        goodOnYouScore = goodOnYouScore,
        totalPrebookProducts = null,
        inFavourites = inFavourites,
        seoTitle = null,
        isAlgoliaPersonalised = false,
        updatedAt = null,
    )
}
