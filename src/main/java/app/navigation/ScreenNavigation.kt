package app.navigation

import app.dispatch3.ProductGroup
import app.feature.ProductCatalogAction
import app.navigation4.NavigationRouter
import com.dratero.shop.core.model.GenderType
import com.github.terrakok.cicerone.Screen

/**
 * Opens [screen] on top of the current one.
 */
fun NavigationRouter.openScreen(screen: Screen) = NavigationRouter.navigateTo(this, screen)

/**
 * Opens the products of the designer category [slug], titled [title].
 */
fun ProductCatalogAction.navigate(
    slug: String,
    title: String?,
    shopType: GenderType,
    productGroup: ProductGroup,
) = openDesignerCategory(shopType, slug, title, productGroup, null, null)
