/*
 * Supplies the variables for a products operation built from a CartView: the gender, a fixed
 * new-products limit of 15, and the carousel recommend type only when it was set.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import marshallers.CarouselRecommendTypeWriter

class ProductsVariables(val input: CartView) : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
        return linkedMapOf<String, Any?>().apply {
            put("gender", input.gender)
            put("new_products_limit", 15)
            // valueMap and marshaller must send the same keys; an unset carousel type is left out
            // of both, while a type that is set but null is sent as null.
            if (input.carouselRecommendType.defined) {
                put("carousel_recommend_type", input.carouselRecommendType.value)
            }
        }
    }

    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer: InputFieldWriter ->
            writer.writeString("gender", input.gender)
            writer.writeInt("new_products_limit", 15)
            if (input.carouselRecommendType.defined) {
                writer.writeObject(
                    "carousel_recommend_type",
                    input.carouselRecommendType.value?.let { CarouselRecommendTypeWriter(it, 1) }
                )
            }
        }
    }
}
