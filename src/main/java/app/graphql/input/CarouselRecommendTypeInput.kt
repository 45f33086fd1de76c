/*
 * GraphQL input holding an optional recommendation type string for each carousel slot on the
 * product page, homepage and cart; every field defaults to absent, so callers set only the slots
 * they need.
 */
package app.graphql.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

data class CarouselRecommendTypeInput(
    val pdp_similar_items_carousel: Input<String> = Input.absent(),
    val pdp_trending_items_carousel: Input<String> = Input.absent(),
    val pdp_last_chance_carousel: Input<String> = Input.absent(),
    val pdp_bestsellers_carousel: Input<String> = Input.absent(),
    val homepage_new_in_carousel: Input<String> = Input.absent(),
    val cart_cross_sell_carousel: Input<String> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
