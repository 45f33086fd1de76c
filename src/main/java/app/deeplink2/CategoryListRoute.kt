/*
 * Matches "/product-categorie/<segment>" links and opens the categories screen for the parsed
 * gender. If no gender was parsed, requireNotNull throws.
 */
package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.feature.HomeAction

class CategoryListRoute(
    private val homeAction: HomeAction,
) : LocalizedDeepLinkParser() {

    override val pattern: String get() {
        return "/product-categorie/$segment"
    }

    override fun reset() {
        homeAction.openCategories(requireNotNull(gender))
    }
}
