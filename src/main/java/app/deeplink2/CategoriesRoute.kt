/*
 * Matches "/<segment>/categories" links and opens the categories screen for the parsed gender. The
 * reset method throws if no gender was parsed.
 */
package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.feature.HomeAction

class CategoriesRoute(
    private val homeAction: HomeAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/$segment/categories"
    }

    override fun reset() {
        homeAction.openCategories(requireNotNull(gender))
    }
}
