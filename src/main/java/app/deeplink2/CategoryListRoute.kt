package app.deeplink2

import app.deeplink.LocalizedDeepLinkParser
import app.feature.HomeAction

/**
 * Opens the category list for "/product-categorie/<segment>"; gender must have been parsed or this
 * throws.
 */
class CategoryListRoute(
    private val homeAction: HomeAction,
) : LocalizedDeepLinkParser() {

    override fun getPattern(): String {
        return "/product-categorie/$segment"
    }

    override fun reset() {
        homeAction.openCategories(requireNotNull(gender))
    }
}
