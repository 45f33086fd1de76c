/*
 * Turns an Algolia brand search record into BrandDetailsData and turns a not-found failure into a
 * brand-specific error. mapBrand builds one GenderData entry for each gender the record lists. It
 * picks that gender's cover, image, discount and labels from per-shop-type collections. Ratings
 * and certifications come from the goodOnYou block and are null when that block is absent.
 * handleBrandError has the shape of an Rx error handler for a Single of brand details.
 */
package app.shop

import com.dratero.shop.core.exceptions.InvalidBrandException
import com.dratero.shop.core.exceptions.response.BrandNotFoundException
import com.dratero.shop.core.exceptions.response.NotFoundException
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData
import com.dratero.shop.core.model.remote.algolia.imageUrlForShopType
import com.dratero.shop.core.model.remote.algolia.selectByShopType
import app.home2.BrandCertificationData
import app.home2.BrandDetailsData
import app.search.algolia.AlgoliaSearchService
import logging.AppLogger
import io.reactivex.rxjava3.core.Single

class AlgoliaBrandMapper2(
    val algoliaSearchApi: AlgoliaSearchService,
    val repository: CartMutationAdapter,
) {

    fun mapBrand(data: AlgoliaSearchBrandData): BrandDetailsData {
        val goodOnYou = data.goodOnYouInfo
        // The first overlay logo wins, and the about image is the fallback. When both are missing
        // the problem is only logged, and mapping goes on with an empty string below, so a brand
        // is never dropped for this reason.
        val overlayLogoUrl = data.overlayLogoUrl?.firstOrNull()?.url ?: data.aboutImageUrl
        if (overlayLogoUrl == null) {
            AppLogger.logError(
                InvalidBrandException("Algolia Brand doesn't have mandatory data (overlayLogoUrl=null) slug=${data.slug}")
            )
        }

        // aboutDescription falls back to the general description, and a gender without a cover
        // gets an empty coverUrl. Labels are sorted with LabelOrderComparator. promotion and
        // sizeGuide are always null here.
        return BrandDetailsData(
            id = data.objectID.raw,
            slug = data.slug,
            name = data.name,
            aboutDescription = data.aboutDescription ?: data.description,
            aboutImageUrl = data.aboutImageUrl,
            gender = data.genders.associateWith { gender ->
                BrandDetailsData.GenderData(
                    coverUrl = data.coverImages?.selectByShopType(gender) ?: "",
                    imageUrl = data.images?.imageUrlForShopType(gender),
                    discount = data.discount?.selectByShopType(gender),
                    labels = data.labels.selectByShopType(gender)?.map { label ->
                        LabelData(
                            id = label.type,
                            name = label.value,
                            color = label.color,
                            priority = label.priority
                        )
                    }?.sortedWith(LabelOrderComparator()),
                    promotion = null,
                    sizeGuide = null
                )
            },
            overlayLogoUrl = overlayLogoUrl ?: "",
            designer = data.designerBrand,
            animalsRating = goodOnYou?.scores?.animals,
            peopleRating = goodOnYou?.scores?.people,
            planetRating = goodOnYou?.scores?.planet,
            overallRating = goodOnYou?.scores?.overall,
            certifications = goodOnYou?.certifications?.map {
                BrandCertificationData(
                    id = it.id,
                    name = it.name,
                )
            }
        )
    }

    fun handleBrandError(error: Throwable): Single<BrandDetailsData> {
        // Only NotFoundException is rewrapped, and its message is kept. Every other error passes
        // through unchanged.
        return if (error is NotFoundException) {
            Single.error(BrandNotFoundException(error.message))
        } else {
            Single.error(error)
        }
    }
}
