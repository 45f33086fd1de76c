/*
 * Supplies variables for an OrdersQuery: its language, a fixed limit of 50 and an empty
 * variantAttributes list. The marshaller and valueMap write the same three values.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class ProductListVariables (val query: OrdersQuery) : Operation.Variables() {

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("language", CustomType.LOCALE, query.language)
        writer.writeInt("limit", 50)
        // The list is empty, so the loop writes no items and an empty list is sent.
        writer.writeList("variantAttributes") { listItemWriter ->
            for (_variantAttributes in emptyList<String>()) {
                listItemWriter.writeString(_variantAttributes)
            }
        }
    }

    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>("language" to query.language,
        "limit" to 50,
        "variantAttributes" to emptyList<String>())
}
