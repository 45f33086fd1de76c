package cart

/**
 * What a [app.bridge.CartProvider] hands out: the app-wide component that the cart feature's
 * component is built from.
 */
typealias Cart = app.di.AppComponent
