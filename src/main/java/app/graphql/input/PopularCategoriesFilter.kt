/*
 * GraphQL input filtering popular categories by a required gender string.
 */
package app.graphql.input

import com.apollographql.apollo.api.InputType

data class PopularCategoriesFilter(
    val gender: String,
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
