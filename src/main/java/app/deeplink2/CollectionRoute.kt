/*
 * Matches "/collections/<segment>/<slug>" links. In parseUri it keeps the last path segment as the
 * collection slug, and it uses UriParser to read the sort order and filters. In reset it opens the
 * collection with the gender, filters and sort. Before that, when enabled, it opens the main
 * screen without clearing the back stack.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.SortOption
import app.feature.MainAction
import app.feature.ProductCatalogAction
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser

class CollectionRoute(
    private val catalogAction: ProductCatalogAction,
    private val mainAction: MainAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/collections/$segment/$collectionSlug"
    }

    override fun reset() {
        // The gender is checked before any navigation happens. A missing gender therefore throws
        // before the main screen opens.
        val gender = requireNotNull(gender)
        if (enabled) {
            mainAction.openMainScreen(clearBackStack = false)
        }
        catalogAction.openCollection(collectionSlug, gender, filters, sort)
    }

    override fun parseUri(uri: Uri, isEnabled: Boolean) {
        super.parseUri(uri, isEnabled)
        collectionSlug = uri.lastPathSegment.orEmpty()
        sort = UriParser.findSortOrder(uri)
        filters = UriParser.parseFilter(uri)
    }

    private lateinit var collectionSlug: String
    private var filters: DeepLinkQueryParamsData? = null
    private var sort: SortOption? = null
}
