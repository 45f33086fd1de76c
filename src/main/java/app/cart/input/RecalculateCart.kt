package app.cart.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Unlike the other actions, the default here is Input.optional(false), not Input.absent().
 */
data class RecalculateCart(
    val updateProductData: Input<Boolean?> = Input.optional(false),
) : InputType
