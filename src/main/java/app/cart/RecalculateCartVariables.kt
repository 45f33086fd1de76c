/*
 * Gives Apollo the mutation's five variables in two forms: valueMap as a name-to-value map, and a
 * marshaller that writes each value with its GraphQL type. Both read the mutation's properties at
 * the moment they are called, and their keys match the variable names in QUERY_DOCUMENT.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

internal class RecalculateCartVariables(
    private val mutation: RecalculateCartMutation
) : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["storeKey"] = mutation.storeKey
        map["language"] = mutation.language
        map["cartId"] = mutation.cartId
        map["cartVersion"] = mutation.cartVersion
        map["variantAttributes"] = mutation.variantAttributes
        return map
    }

    override fun marshaller(): InputFieldMarshaller {
        return RecalculateCartVariablesMarshaller(mutation)
    }

    class RecalculateCartVariablesMarshaller(private val mutation: RecalculateCartMutation) :
        InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // storeKey, language and cartVersion go through writeCustom with their CustomType so
            // the scalar adapters can encode them, while cartId is written as a plain String.
            writer.writeCustom(
                "storeKey",
                CustomType.KEYREFERENCEINPUT,
                mutation.storeKey
            )
            writer.writeCustom("language", CustomType.LOCALE, mutation.language)
            writer.writeString("cartId", mutation.cartId)
            writer.writeCustom("cartVersion", CustomType.LONG, mutation.cartVersion)
            // Items are written in list order. An empty list still writes an empty list, as the
            // non-null [String!]! type requires.
            writer.writeList("variantAttributes") { listItemWriter ->
                for (attr in mutation.variantAttributes) {
                    listItemWriter.writeString(attr)
                }
            }
        }
    }

}
