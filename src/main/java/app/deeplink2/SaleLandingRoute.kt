/*
 * A sales landing variant of SaleRoute that opens brand products for the slug. It uses the gender
 * selected in the current user session instead of the parsed gender, and passes the sort order but
 * not the filters.
 */
package app.deeplink2

import app.di.UserComponent as CustomerApiProvider
import app.di.ModuleHolder
import app.feature.MainAction
import app.feature.ProductCatalogAction

class SaleLandingRoute(
    private val productCatalogAction: ProductCatalogAction,
    mainAction: MainAction
) : SaleRoute(productCatalogAction, mainAction) {

    override val pattern: String
        get() = "/saleslanding/$slug"

    override fun loadProducts() {
        val slug = this.slug
        // Each checkNotNull throws IllegalStateException with its message when the tools component
        // or the user component is missing.
        val toolsComponent = checkNotNull(ModuleHolder.getToolsComponent()) {
            "AppToolsComponent can't be null. It should be created during AppComponent creation."
        }
        val userComponent = checkNotNull(toolsComponent.sessionProvider.get().userComponent()) {
            "UserComponent can't be null"
        }
        productCatalogAction.openBrandProducts(
            slug,
            gender = (userComponent as CustomerApiProvider)
                .genderSelectionManager().getSelectedGender(),
            sort = sort
        )
    }
}
