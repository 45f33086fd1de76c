/*
 * Handles product deep links: parseUri keeps the last path segment as the slug plus an optional
 * sku, and reset opens that product's details.
 */
package app.factory

import android.net.Uri
import app.deeplink.HostDeepLinkParser
import app.feature.ProductCatalogAction

class ProductLink(val productCatalogAction: ProductCatalogAction) : HostDeepLinkParser() {
    private lateinit var slug: String
    private var sku: String? = null

    override val host = "product"

    override val pattern: String
        get() = "/$slug"

    override fun reset() {
        productCatalogAction.openProductDetails(slug, sku)
    }

    override fun parseUri(uri: Uri, seamlessRoutingEnabled: Boolean) {
        super.parseUri(uri, seamlessRoutingEnabled)
        uri.run {
            slug = lastPathSegment ?: ""
            // A blank or absent sku becomes null, so ?sku= yields null.
            sku = getQueryParameter("sku").takeUnless { it.isNullOrBlank() }
        }
    }
}
