/*
 * Turns the reader's view of the addDiscountCodeToCart response into AddDiscountCodeToCartData by
 * reading the nested object and its two fields by their position in the FIELDS arrays.
 */
package app.graphql

import app.graphql.input.DiscountState
import app.graphql.AddDiscountCodeToCartMutation.AddDiscountCodeToCartData
import app.graphql.AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class AddDiscountCodeToCartMapper : ResponseFieldMapper<AddDiscountCodeToCartData> {
    override fun map(reader: ResponseReader): AddDiscountCodeToCartData {
        // Each `!!` throws if __typename or state comes back null, which matches their
        // non-optional FIELDS entries. The state string is converted through
        // DiscountState.safeValueOf.
        return AddDiscountCodeToCartData(
            reader.readObject<AddDiscountCodeToCartResult>(AddDiscountCodeToCartData.FIELDS[0]) { AddDiscountCodeToCartResult(it.readString(AddDiscountCodeToCartResult.FIELDS[0])!!, DiscountState.safeValueOf(it.readString(AddDiscountCodeToCartResult.FIELDS[1])!!)) }
        )
    }
}
