package app.bridge

import cart.Cart

interface CartProvider {

    /**
     * Returns null when no cart is available, so callers must handle a missing cart.
     */
    fun getCart(): Cart?
}
