/*
 * Packs three unrelated callbacks into one function type, chosen by kind. firstValue is the
 * context each branch needs, and each branch casts both firstValue and item to its expected types.
 * A mismatch throws ClassCastException. Branches that act only for their side effect return Unit,
 * so every call yields Any?.
 */
package app.ui.catalog2

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.filters.BrandFilterItem
import app.home2.ProductVariantData
import app.product.ProductViewModel
import app.remoteconfig.CoverSize
import app.util.getDimensionPixelSize2
import app.presentation.view.ViewBinder
import com.bumptech.glide.RequestBuilder
import com.dratero.shop.R
import kotlin.NoWhenBranchMatchedException

class CarouselCallbacks(val firstValue: Any?, val kind: Int) : (Any?) -> Any? {

    // kind 0 sizes a brand cover request, 1 gives a filter item's title, any other selects a variant
    override operator fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 needs a ViewBinder whose target is a ConstraintLayout, and a Glide
                // RequestBuilder as the item. The cover size comes from fixed carousel dimensions,
                // not from the screen width.
                val binder = firstValue as ViewBinder
                val glideRequest = item as RequestBuilder<*>
                val view = binder.target as ConstraintLayout
                glideRequest.transform(
                    CoverSize(
                        view.context.getDimensionPixelSize2(R.dimen.item_carousel_brand_width),
                        view.context.getDimensionPixelSize2(R.dimen.item_carousel_brand_cover_height)
                    )
                )
                return Unit
            }
            1 -> {
                val context = firstValue as Context
                val filterItem = item as BrandFilterItem
                // Any BrandFilterItem subtype other than SelectAllItem or BrandItem ends in
                // NoWhenBranchMatchedException.
                return when (filterItem) {
                    is BrandFilterItem.SelectAllItem -> context.getString(R.string.select_my_favourite_brands)
                    is BrandFilterItem.BrandItem -> filterItem.filterBrandData.name
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Every kind other than 0 and 1 lands here and needs a ProductViewModel and a
                // ProductVariantData.
                val viewModel = firstValue as ProductViewModel
                val variant = item as ProductVariantData
                viewModel.selectVariant(variant)
                return Unit
            }
        }
    }
}
