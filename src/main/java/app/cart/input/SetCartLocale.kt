package app.cart.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * locale defaults to Input.absent(), like most optional inputs in this package.
 */
data class SetCartLocale(
    val locale: Input<String?> = Input.absent(),
) : InputType
