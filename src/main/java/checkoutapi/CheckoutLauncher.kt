package checkoutapi

import app.brands.ActionLambda

/**
 * The checkout feature's entry for other features: opens checkout and hands its result to the
 * action, and releases the checkout component.
 */
interface CheckoutLauncher {
    fun open(action: ActionLambda)
    fun release()
}
