/*
 * Handles a freshly loaded product by updating the view model in a fixed sequence. It picks the
 * selected variant from the entry, rebuilds details, promotion, info, availability and sections,
 * and then publishes the product and favourite states. It then tracks a product-viewed event,
 * reports an out-of-stock product, and adds to cart for available short entries. selectedVariant
 * is set before any of the build and update calls run.
 */
package app.product

import analytics2.QueryParam
import app.home2.ProductVariantData
import app.navigation.args.ProductEntry
import app.product.details.ProductStockQuantitySizeGuideItem
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.core.model.remote.isOutOfStock
import io.reactivex.rxjava3.functions.Consumer

internal class ProductLoadConsumer(
    private val viewModel: ProductViewModel,
) : Consumer<ProductData> {

    override fun accept(product: ProductData) {
        viewModel.loadingState.h(true)

        val entry = viewModel.args
        // A variant is picked only for slug entries whose sizeSlug is non-empty and equals some
        // variant's variantId; every other case sets null.
        viewModel.selectedVariant = when (entry) {
            is ProductEntry.ProductSlugEntry -> entry.sizeSlug
                ?.takeIf { slug -> slug.isNotEmpty() }
                ?.let { slug -> product.variations?.find { variant -> variant.variantId == slug } }

            else -> null
        }

        viewModel.buildProductDetails()
        viewModel.updatePromotionBanner()

        val productValue = viewModel.product
        // Null variations count as 0; the stock item is shown only for totals 0 to 7, so
        // quantities 2 and 3 (total 5) show it and a total of 8 hides it.
        val totalStockQuantity = productValue.variations?.sumOf(ProductVariantData::quantity) ?: 0
        val showStockQuantity = totalStockQuantity in 0 until 8
        viewModel.productDetails = if (showStockQuantity) ProductStockQuantitySizeGuideItem(totalStockQuantity) else null

        viewModel.updateProductInfo(false)
        viewModel.updateAvailability(false)
        viewModel.postSections()
        viewModel.productState.h(product)
        viewModel.favouriteState.h(product.inFavourites)

        val productParams = viewModel.buildAnalyticsParams(true)
        val sourceParam = QueryParam to viewModel.source
        val gender = viewModel.getGender()
        val genderParam = AnalyticsParam.ShopTypeParam to gender.code
        // selectedQuantity is shifted to 1-based, so 0 becomes 1; null stays null and is still put
        // in the map.
        val position = viewModel.selectedQuantity?.let { it + 1 }
        val positionParam = AnalyticsParam.PositionParam to position

        viewModel.trackEvent(AnalyticsEvent.ProductViewed, productParams + mapOf(sourceParam, genderParam, positionParam))

        // Checks the view model's product rather than the argument, and reports out-of-stock
        // through trackAddToCart with null.
        if (viewModel.product.isOutOfStock()) {
            viewModel.trackAddToCart(null)
        }

        // Adds to cart only for a ProductShortEntry whose isAvailable is true; every other entry
        // skips it.
        if ((entry as? ProductEntry.ProductShortEntry)?.isAvailable == true) {
            viewModel.addToCart()
        }
    }
}
