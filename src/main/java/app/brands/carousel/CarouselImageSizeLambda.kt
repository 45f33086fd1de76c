/*
 * Dispatches on kind to one of two unrelated one-argument actions, and both paths return Unit.
 * Kind 0 adds a TOP-aligned CoverSize transform to a Glide request for a brand cover, sized from
 * the screen and brand item dimensions. Any other kind sends a ProductSizeSelected analytics event
 * for the product in second, adding the size of the chosen variant. first and second must match
 * the casts of the chosen kind, or a ClassCastException follows.
 */
package app.brands.carousel

import analytics2.SizeSelectedParam
import android.content.Context
import com.bumptech.glide.RequestBuilder
import com.dratero.shop.R
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.toAnalyticsMap
import app.home2.ProductVariantData
import app.remoteconfig.CoverSize
import app.util.getDimensionPixelSize2

class CarouselImageSizeLambda(val kind: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val brandsSectionViewHolder = first as BrandsSectionDelegate.BrandsSectionViewHolder
                val context = second as Context
                val request = obj as RequestBuilder<*>
                // Cover image spans the screen width minus the horizontal margins
                val width = brandsSectionViewHolder.itemView.resources.displayMetrics.widthPixels -
                    context.getDimensionPixelSize2(R.dimen.margin_16) * 2
                // Example: on a 1080 px wide screen where margin_16 resolves to 48 px, the cover
                // is 1080 - 96 = 984 px wide; its height comes straight from brand_item_height.
                val height = context.getDimensionPixelSize2(R.dimen.brand_item_height)
                request.transform(CoverSize(width, height, CoverSize.CoverAlignment.TOP))
                return Unit
            }
            else -> {
                val cartPresenter = first as CartPresenter
                val product = second as ProductShortData
                val selectedVariation = obj as ProductVariantData
                val size = selectedVariation.size
                // The size is appended to the product's own analytics map as one more pair, so the
                // event carries both.
                cartPresenter.analytics.trackEventWithParams(
                    AnalyticsEvent.ProductSizeSelected,
                    product.toAnalyticsMap() + Pair(SizeSelectedParam.SIZE_SELECTED, size)
                )
                return Unit
            }
        }
    }
}
