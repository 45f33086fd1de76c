/*
 * Turns the product page's nullable size-fit lists into a brand set and a category set, dropping
 * null entries and duplicates. A missing list becomes an empty set.
 */
package app.shop

import app.graphql.SizeFitsSmallDataQuery
import app.home2.SizeFitsSmallData
import io.reactivex.rxjava3.functions.Function

object DataToSetsMapper : Function<SizeFitsSmallDataQuery.Pdp, SizeFitsSmallData> {
    override fun apply(pdp: SizeFitsSmallDataQuery.Pdp): SizeFitsSmallData {
        val brandSizes = pdp.brandSizeFitSmallList?.filterNotNull()?.toSet() ?: emptySet()
        val categorySizes = pdp.categoriesSizeFitSmallList?.filterNotNull()?.toSet() ?: emptySet()

        return SizeFitsSmallData(brandSizes, categorySizes)
    }

}
