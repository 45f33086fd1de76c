/*
 * GraphQL input grouping an optional list of product label inputs under a required slug.
 */
package app.graphql.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

data class FilterProductLabelInputGroup(
    val slug: String,
    val labels: Input<List<ProductLabelInput>>,
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
