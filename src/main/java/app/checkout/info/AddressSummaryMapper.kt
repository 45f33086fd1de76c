/*
 * Turns a user and cart pair into a pair of country strings by way of the presenter's
 * resolveCountry.
 */
package app.checkout.info

import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.functions.Function

internal class AddressSummaryMapper(
    private val presenter: CheckoutUserInfoPresenter
) : Function<Pair<User, Cart>, Pair<String, String>> {
    override fun apply(result: Pair<User, Cart>): Pair<String, String> {
        val (user, cart) = result
        // The first value is the shipping country and the second the billing country. Each
        // resolveCountry call gets the user's saved address and the cart's address for the same
        // side.
        return presenter.run {
            resolveCountry(
                user.shippingAddress,
                cart.shippingAddress
            ) to resolveCountry(
                user.billingAddress,
                cart.billingAddress
            )
        }
    }
}
