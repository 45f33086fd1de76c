/*
 * Opens a product detail page. parseUri takes the slug from the last path segment and an optional
 * sku query parameter, and reset tracks navigation when enabled before opening the product.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.feature.MainAction
import app.feature.ProductCatalogAction

class ProductDetailRoute(
    private val productCatalogAction: ProductCatalogAction,
    private val mainAction: MainAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() = "/product/$slug"

    lateinit var slug: String

    var sku: String? = null

    override fun parseUri(uri: Uri, localized: Boolean) {
        super.parseUri(uri, localized)
        slug = uri.lastPathSegment ?: ""

        // A blank sku, such as sku= or sku=%20, becomes null, the same as a missing parameter.
        sku = uri.getQueryParameter("sku").let {
            if (it.isNullOrBlank()) null else it
        }
    }

    override fun reset() {
        if (enabled) mainAction.trackNavigation()
        productCatalogAction.openProductDetail(slug, sku)
    }

    override val isLocalized get() = true
}
