/*
 * Writes the mutation's three values into the request under the snake_case names that the
 * operation text declares as its variables.
 */
package app.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class AddDiscountCodeToCartMarshaller(
    private val mutation: AddDiscountCodeToCartMutation
) : InputFieldMarshaller {
    @Throws(IOException::class)
    public override fun marshal(writer: InputFieldWriter) {
        writer.writeString("cart_id", mutation.cartId)
        writer.writeInt("cart_version", mutation.cartVersion)
        writer.writeString("discount_code", mutation.discountCode)
    }
}
