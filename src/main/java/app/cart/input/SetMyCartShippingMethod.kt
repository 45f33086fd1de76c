package app.cart.input

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input

/**
 * Sets the shipping method of the cart.
 *
 * @property shippingMethod The shipping method to set.
 */
data class SetMyCartShippingMethod(
    val shippingMethod: Input<ResourceIdentifierInput> = Input.absent(),
) : InputType
