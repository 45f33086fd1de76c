/*
 * Builds the mutation that sets a cart's shipping address and method in one request, then turns
 * the returned cart into the local Cart through ValidateCartFunction.
 */
package app.shop

import app.cart.CTSetShippingAddressAndMethodMutation as ShippingAddressAndMethodMutation
import app.cart.input.ResourceIdentifierInput as ShippingMethodInput
import com.apollographql.apollo.api.Input
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Sets the cart's shipping address together with the shipping method of key [methodKey]; a null
 * key sends no method, so only the address changes.
 */
class CartRequestFunction(
    private val methodKey: String?,
    private val repository: CartRepository,
    private val address: Cart.CartAddress?
) : Function<CartResult, Single<Cart>> {

    override fun apply(cart: CartResult): Single<Cart> {
        // Input.absent leaves the method out of the mutation, while a key is sent as a method
        // reference by key.
        val shippingMethod = methodKey?.let { Input.optional(ShippingMethodInput(key = Input.optional(it))) }
            ?: Input.absent()
        return with(repository) {
            // Id and version come from the incoming cart, and store key, language and variant
            // attributes come from the repository; a null address is sent as a defined null.
            cartApi.setShippingAddressAndMethod(
                ShippingAddressAndMethodMutation(
                    storeKey,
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
