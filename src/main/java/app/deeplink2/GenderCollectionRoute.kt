/*
 * Does the same work as CollectionRoute, but for "/<segment>/collections/<slug>" paths, so the
 * segment comes first. In parseUri it stores the last path segment, the sort and the filters. In
 * reset it opens the main screen when enabled and then opens the collection. This route always
 * reports itself as localized.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.SortOption
import app.feature.MainAction
import app.feature.ProductCatalogAction
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser

class GenderCollectionRoute(
    private val catalogAction: ProductCatalogAction,
    private val mainAction: MainAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/$segment/collections/$collectionSlug"
    }

    override fun reset() {
        // A missing gender throws at this point, before the main screen is opened.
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

    /**
     * This is a fixed getter, so the answer does not depend on the parsed filters. NewItemsRoute,
     * by contrast, reads them.
     */
    override val isLocalized: Boolean
        get() = true

    private lateinit var collectionSlug: String
    private var filters: DeepLinkQueryParamsData? = null
    private var sort: SortOption? = null
}
