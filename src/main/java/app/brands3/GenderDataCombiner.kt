package app.brands3

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.remote.CatalogPromotionData
import io.reactivex.rxjava3.functions.Function

/**
 * Creates a pair of gender type and gender data with the promotion attached.
 */
internal class GenderDataCombiner(
    private val gender: GenderType,
    private val genderData: Brand.GenderData
) : Function<CatalogPromotionData, Pair<GenderType, Brand.GenderData>> {

    /**
     * Only the promotions field changes; the gender key and the other gender-data fields stay the
     * same.
     */
    override fun apply(newPromotion: CatalogPromotionData): Pair<GenderType, Brand.GenderData> {
        return gender to genderData.copy(promotion = newPromotion)
    }
}
