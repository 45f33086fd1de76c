/*
 * Launches checkout through the root router and drops the cached checkout component on release.
 */
package checkout

import app.brands.ActionLambda
import checkout.CheckoutComponent.ComponentProvider
import checkoutapi.CheckoutLauncher
import app.navigation4.RootRouter
import app.checkout.screens.CheckoutScreens

class CheckoutNavigator(
    val mainRouter: RootRouter
) : CheckoutLauncher {

    override fun release() {
        ComponentProvider.component = null
    }

    override fun open(action: ActionLambda) {
        val listener = CheckoutResultListener(action)
        // The listener is registered before navigating, so a result sent back under this key
        // reaches action.
        mainRouter.setResultListener("CHECKOUT_RESULT", listener)
        mainRouter.navigateTo(CheckoutScreens.checkout)
    }
}
