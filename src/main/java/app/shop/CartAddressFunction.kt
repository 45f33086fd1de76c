package app.shop

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function

class CartAddressFunction(private val repository: CartRepository, private val address: Cart.CartAddress) :
    Function<CartResult, Any> {
    override fun apply(cart: CartResult): Any {
        // No shipping method is chosen here, so an absent input is sent and only the address
        // changes.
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
