/*
 * Sets a cart's address through the cart API and turns the response into a validated Cart. The
 * incoming cart supplies the id and version. The store key, language and variant attributes come
 * from the repository, and the address given at construction may be null.
 */
package app.shop

import app.cart.CTSetShippingMethodAndAddressMutation as ShippingMethodAndAddressMutation
import app.cart.input.ResourceIdentifierInput as ShippingMethodInput
import com.apollographql.apollo.api.Input
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CartAddressFunction(private val repository: CartRepository, private val address: Cart.CartAddress?) :
    Function<CartResult, Single<Cart>> {
    override fun apply(cart: CartResult): Single<Cart> {
        // Input.absent leaves the shipping method out of the request rather than sending it as
        // null.
        return Input.absent<ShippingMethodInput>().let { shippingMethod ->
            with(repository) {
                cartApi.setShippingMethodAndAddress(
                    ShippingMethodAndAddressMutation(
                        languageManager.language.storeKey,
                        currentLanguage(),
                        cart.id,
                        cart.version,
                        addressInput(address).optional(),
                        shippingMethod,
                        variantAttributes
                    )
                ).map(ValidateCartFunction(repository))
            }
        }
    }
}
