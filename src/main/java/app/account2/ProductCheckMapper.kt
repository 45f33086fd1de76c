/*
 * Maps size-fit data to whether it marks the given product as fitting small.
 * ProductAvailabilityChecker uses it on its loading branch.
 */
package app.account2

import app.home2.SizeFitsSmallData
import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.functions.Function

internal class ProductCheckMapper(
    private val productData: ProductData,
) : Function<SizeFitsSmallData, Boolean> {
    override fun apply(it: SizeFitsSmallData) = it.isSizeFitSmall(productData)
}
