/*
 * Converts a local Brand into a remote BrandData for one chosen gender. Per-gender fields come
 * from that gender's GenderData entry. If the brand has no entry for the gender, those fields
 * become null and popularity is false.
 */
package com.dratero.shop.core.model.local

import app.home2.BrandCertificationData
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData

fun Brand.toRemoteBrand(genderType: GenderType, isRefurbished: Boolean): BrandData {
    // Null when the brand has no data for genderType; each per-gender read below must handle that.
    val current = genders[genderType]
    return BrandData(
        brandId = id,
        slug = slug,
        name = name,
        discount = current?.discount,
        imageUrl = logoUrl,
        catalogImageUrl = current?.imageUrl,
        coverUrl = current?.coverUrl,
        labels = current?.labels,
        genders = genders.keys.map { it.code },
        isDesigner = designer,
        ratingAnimals = animalsRating,
        ratingPeople = peopleRating,
        ratingPlanet = planetRating,
        ratingOverall = overallRating,
        certifications = certifications?.map {
            // Copies each certification's id and name. A null certification list stays null.
            BrandCertificationData(id = it.id, name = it.name)
        },
        saleEnabled = isRefurbished,
        saleType = BrandData.BrandSaleType.fromValue(brandSaleType)
    ).apply {
        // These two values are assigned after construction inside apply, with popularity
        // defaulting to false when gender data is missing.
        this.isPopular = current?.popular ?: false
        this.allBrandsPosition = current?.allBrandsPosition
    }
}
