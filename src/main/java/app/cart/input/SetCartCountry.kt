package app.cart.input

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input

/**
 * Sets the country of the cart.
 *
 * @property country The new country of the cart.
 */
data class SetCartCountry(
    val country: Input<String> = Input.absent(),
) : InputType
