/*
 * Resolves one of two values for a screen, picked by the type code: type 0 treats the application
 * context as a CartProvider and returns its cart, and any other type returns the checkout
 * component for the checkout fragment's analytics.
 */
package app.di.providers

import app.bridge.CartProvider
import checkout.CheckoutComponent
import app.checkout.payment.CheckoutFragment

class ScreenActionProvider(
    val target: Any,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                target as BaseFragment
                val bridgeFactory = target.context!!.applicationContext
                return (bridgeFactory as CartProvider).getCart()
            }
            else -> {
                target as CheckoutFragment
                return CheckoutComponent.ComponentProvider.provide(
                    target.getAnalytics()
                )
            }
        }
    }
}
