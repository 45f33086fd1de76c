/*
 * Runs the same isSizeFitSmall check as ProductCheckMapper. ProductAvailabilityChecker uses it on
 * its cache-only branch.
 */
package app.account2

import app.home2.SizeFitsSmallData
import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.functions.Function

internal class ProductCheckMapperAlt(
    private val productData: ProductData,
) : Function<SizeFitsSmallData, Boolean> {
    override fun apply(it: SizeFitsSmallData) = it.isSizeFitSmall(productData)
}
