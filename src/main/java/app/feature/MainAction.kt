package app.feature

import app.bridge.ProductParams
import categories.CategoryParams
import com.dratero.shop.core.model.GenderType
import com.github.terrakok.cicerone.Screen

/**
 * Actions on the main screen and its tabs that deep links and sign-in run.
 */
interface MainAction {

    /** Opens the home tab, in [gender] when one is given. */
    fun openHome(gender: GenderType? = null)

    /** Opens the brands tab in [gender]. */
    fun openBrands(gender: GenderType?)

    fun openFavourites()

    fun openMain()

    /** Shows the main screen, in [gender] when one is given; [clearBackStack] also drops the
     *  screens above it. */
    fun openMainScreen(gender: GenderType? = null, clearBackStack: Boolean = true)

    /** Shows the main screen with [screen] on top; [switchGender] also selects [gender]. */
    fun openMainWithScreen(gender: GenderType, screen: Screen, switchGender: Boolean)

    fun openAccountTab(deepLinkParsed: Boolean)

    fun openProductCatalogForSale()

    /** Records that a deep link navigated the app. */
    fun trackNavigation()

    /** Returns the main screen to its first state. */
    fun reset()

    /** Tells the main screen to show the sign-in state. */
    fun showAuthState()

    fun openCatalog()

    fun openWishlist(deepLinkParsed: Boolean)

    /** Tells the main screen to show its content again. */
    fun showIdleState()

    fun openBag()

    /** Opens the category tab at [params], in [type] when one is given. */
    fun openCategory(type: GenderType?, params: CategoryParams, deepLinkParsed: Boolean)

    /** Opens the product at [params], in [type] when one is given. */
    fun openProduct(type: GenderType?, params: ProductParams, deepLinkParsed: Boolean)
}
