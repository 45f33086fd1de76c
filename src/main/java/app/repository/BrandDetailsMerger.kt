/*
 * Merges freshly fetched brand details into a brand already stored locally, as the mapping step of
 * BrandRepository2.updateExistingBrand. apply overwrites the brand's fields in place, merges the
 * per-gender data and returns the same instance. Any exception along the way is rethrown as
 * InvalidBrandException, carrying a printable copy of the details.
 */
package app.repository

import app.dispatch3.Language
import app.home2.BrandDetailsData
import com.dratero.shop.core.exceptions.InvalidBrandException
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.CertificationData
import io.reactivex.rxjava3.functions.Function

class BrandDetailsMerger(
    val locale: Language,
    val details: BrandDetailsData,
    repository: BrandRepository2
) : Function<Brand, Brand> {
    override fun apply(existBrand: Brand): Brand {
        val data = details
        return try {
            val genderDataMap = BrandRepository2.genderDataMap(data)
            existBrand.logoUrl = data.overlayLogoUrl
            existBrand.aboutImageUrl = data.aboutImageUrl
            // A missing description is stored as an empty string. Missing certifications below
            // stay null.
            existBrand.aboutDescription = data.aboutDescription ?: ""
            existBrand.animalsRating = data.animalsRating
            existBrand.peopleRating = data.peopleRating
            existBrand.planetRating = data.planetRating
            existBrand.overallRating = data.overallRating
            existBrand.certifications = data.certifications?.map {
                CertificationData(it.id, it.name)
            }
            existBrand.language = locale.code

            // Merges by gender key. A fresh entry keeps the stored popular and allBrandsPosition.
            // A new gender keeps genderDataMap's false and null. Stored genders absent from the
            // details stay untouched. Example: stored {A: popular=true, position=3} and fresh {A,
            // B} give A with the fresh urls but popular=true and position=3, and B with
            // popular=false and position=null.
            val existingGenders = existBrand.genders.toMutableMap()
            genderDataMap.entries.forEach { entry ->
                val existing = existingGenders[entry.key]
                if (existing != null) {
                    existingGenders[entry.key] = entry.value.copy(
                        popular = existing.popular,
                        allBrandsPosition = existing.allBrandsPosition
                    )
                } else {
                    existingGenders[entry.key] = entry.value
                }
            }
            existBrand.genders = existingGenders
            existBrand
        } catch (e: Exception) {
            val data = details
            // Size guides are replaced and the description is dropped before the details are
            // printed into the exception message.
            val sanitizedGenders = data.gender.toMutableMap().apply {
                forEach { entry ->
                    if (!entry.value.sizeGuide.isNullOrBlank()) {
                        entry.value.sizeGuide = "ignored for stacktrace"
                        put(entry.key, entry.value)
                    }
                }
            }
            throw InvalidBrandException(
                "data: ${data.copy(gender = sanitizedGenders, aboutDescription = null)}",
                e
            )
        }
    }
}
