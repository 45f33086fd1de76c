package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * locale defaults to j_2(null, false), like most optional inputs in this package.
 */
data class SetCartLocale(
    val locale: j_2<String?> = j_2.absent(),
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
