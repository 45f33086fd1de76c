/*
 * GraphQL input for one product label, with required type, value, color and priority; start and
 * expiry can be given as strings or as timestamps, and the timestamps default to absent.
 */
package app.graphql.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

data class ProductLabelInput(
    val type: String,
    val value: String,
    val color: String,
    val priority: Int,
    val starts_at: Input<String>,
    val starts_at_timestamp: Input<Any> = Input.absent(),
    val expires_at: Input<String>,
    val expires_at_timestamp: Input<Any> = Input.absent(),
    val text_color: Input<String>,
    val background_color: Input<String>,
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
