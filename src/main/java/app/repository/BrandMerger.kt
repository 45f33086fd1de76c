/*
 * Merges remote brand records for one gender and language into the locally stored brands, as an
 * RxJava function over a map of existing brands keyed by id. Each remote brand is handled in
 * remote order, so the output has one brand per remote record. Its gender data takes titles,
 * labels, size guide and the new flag from the remote record, and keeps description and promotion
 * from local data. That gender data is then written into the existing brand in place, or into a
 * newly built brand.
 */
package app.repository

import app.dispatch3.Language
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.CertificationData
import com.dratero.shop.core.model.remote.BrandData

class BrandMerger(
    val remoteBrands: List<BrandData>,
    val genderType: GenderType,
    val language: Language
) : io.reactivex.rxjava3.functions.Function<Map<String, Brand>, List<Brand>> {

    override fun apply(existBrands: Map<String, Brand>): List<Brand> {
        return remoteBrands.map { remoteBrand ->
            val existBrand = existBrands[remoteBrand.id]
            // This is null when the brand is new or has no entry yet for this gender.
            val existGenderData = existBrand?.genderData?.get(genderType)

            // The remote discount wins and the local one is only a fallback: a remote null with a
            // local 20 gives 20.
            val mergedGenderData = Brand.GenderData(
                title = remoteBrand.title ?: "",
                subtitle = remoteBrand.subtitle ?: "",
                description = existGenderData?.description ?: "",
                tagLabels = remoteBrand.labels,
                sizeGuide = remoteBrand.sizeGuide,
                promotion = existGenderData?.promotion,
                isNew = remoteBrand.isNew,
                discountPercent = remoteBrand.discountPercent ?: existGenderData?.discountPercent
            )

            if (existBrand != null) {
                // The stored instance is mutated rather than copied, so the brand in the caller's
                // map changes too.
                existBrand.apply {
                    // A fresh mutable copy replaces only this gender's entry and leaves other
                    // genders untouched.
                    this.genderData = genderData.toMutableMap().apply {
                        put(genderType, mergedGenderData)
                    }
                    isPreferred = remoteBrand.isPreferred
                    languageCode = language.code
                }
            } else {
                // Every gender code the remote lists gets an EMPTY placeholder, which the current
                // gender then overwrites. Two codes including the current one give two entries,
                // one of them filled. Null codes give only the current gender.
                val genderData = remoteBrand.genderCodes?.associate { code ->
                    GenderType.fromCode(code) to Brand.GenderData.EMPTY
                }.orEmpty().toMutableMap().apply {
                    put(genderType, mergedGenderData)
                }
                Brand(
                    id = remoteBrand.id,
                    name = remoteBrand.name,
                    slug = remoteBrand.slug,
                    logoUrl = remoteBrand.logoUrl,
                    headerImageUrl = null,
                    genderData = genderData,
                    isPreferred = remoteBrand.isPreferred,
                    rank = remoteBrand.rank,
                    productCount = remoteBrand.productCount,
                    position = remoteBrand.position,
                    priority = remoteBrand.priority,
                    certifications = remoteBrand.certifications?.map { CertificationData(it.id, it.name) },
                    languageCode = language.code
                )
            }
        }
    }
}
