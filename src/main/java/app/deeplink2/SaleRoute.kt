/*
 * An open base class for "/sales/<segment>/<slug>" sale links. In parseUri it stores the slug,
 * sort and filters. In reset it opens the main screen when enabled and then calls loadProducts.
 * Subclasses such as IconsRoute override loadProducts to change where products come from.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.SortOption
import app.feature.MainAction
import app.feature.ProductCatalogAction
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser

open class SaleRoute(
    private val catalogAction: ProductCatalogAction,
    private val mainAction: MainAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/sales/$segment/$slug"
    }

    override fun reset() {
        if (enabled) {
            mainAction.openMainScreen(clearBackStack = false)
        }
        loadProducts()
    }

    override fun parseUri(uri: Uri, isEnabled: Boolean) {
        super.parseUri(uri, isEnabled)
        slug = uri.lastPathSegment.orEmpty()
        sort = UriParser.findSortOrder(uri)
        filters = UriParser.parseFilter(uri)
    }

    /**
     * This is a stored constant, so it is true for every instance and every subclass that does not
     * override it.
     */
    override val isLocalized: Boolean = true

    /**
     * This is the override point for subclasses. The default opens the sale by slug and gender,
     * and it throws if no gender was parsed.
     */
    protected open fun loadProducts() {
        catalogAction.openSale(slug, requireNotNull(gender), filters = filters, sort = sort)
    }

    /**
     * Any class can read it, which lets subclass patterns use it. Only SaleRoute writes it, and it
     * does so in parseUri.
     */
    lateinit var slug: String
        private set
    /**
     * These are protected so that loadProducts overrides can pass them on.
     */
    protected var filters: DeepLinkQueryParamsData? = null
    protected var sort: SortOption? = null
}
