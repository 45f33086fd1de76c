/*
 * GraphQL input for cart carousels, carrying a shop type, an optional recommend-type object and
 * optional product ids; hashCode and toString are overridden to include a fixed limit of 12.
 */
package app.graphql.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

data class CartCarouselInputs(
    val shop_type: GenderInput,
    val carousel_recommend_type: Input<CarouselRecommendTypeInput>,
    val ot_product_ids: Input<List<String>>,
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)

    // The carousel limit is always 12 and still counts in hashCode and toString.
    override fun hashCode(): Int {
        // The result starts at 12 * 31 = 372, and each later step adds the next field's hash and
        // multiplies by 31; because the result depends only on the three properties, instances
        // that the generated equals finds equal still hash alike.
        var result = 12.hashCode() * 31
        result = (shop_type.hashCode() + result) * 31
        result = (carousel_recommend_type.hashCode() + result) * 31
        return ot_product_ids.hashCode() + result
    }

    override fun toString(): String =
        "CartCarouselInputs(limit=12, shop_type=" + shop_type + ", carousel_recommend_type=" +
            carousel_recommend_type + ", ot_product_ids=" + ot_product_ids + ")"
}
