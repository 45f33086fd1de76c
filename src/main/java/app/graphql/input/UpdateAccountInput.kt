/*
 * GraphQL input for updating the account, carrying only an optional language string.
 */
package app.graphql.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

data class UpdateAccountInput(
    val language: Input<String>,
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
