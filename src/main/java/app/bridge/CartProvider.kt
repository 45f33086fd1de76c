package app.bridge

import cart.Cart

interface CartProvider {

    /** The app-wide component that the cart feature is built from; the application always has one. */
    fun getCart(): Cart
}
