/*
 * Per-gender step of brand enrichment: it looks up a promotion by gender and brand slug and pairs
 * the gender with its data carrying that promotion.
 */
package app.brands3

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Returns brand promotion data for particular gender
 */
internal class GenderPromotionLoader(
    private val brandLoader: BrandLoader,
    private val brand: Brand
) : Function<Pair<GenderType, Brand.GenderData>,
    Single<Pair<GenderType, Brand.GenderData>>> {

    override fun apply(pair: Pair<GenderType, Brand.GenderData>): Single<Pair<GenderType, Brand.GenderData>> {
        val (gender, genderData) = pair
        // An error or an empty lookup yields the original pair, so one gender never fails the
        // whole brand.
        return brandLoader.promotionRepository.findSubcategory(gender, brand.slug)
            .map<Pair<GenderType, Brand.GenderData>>(GenderDataCombiner(gender, genderData))
            .onErrorReturnItem(gender to genderData)
            .defaultIfEmpty(gender to genderData)
    }
}
