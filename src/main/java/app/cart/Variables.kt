/*
 * Supplies the ChangeCartItemMutation variables to Apollo in two forms: a plain map, and a
 * marshaller that writes typed JSON fields. Both read the mutation's properties at the moment they
 * are called.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class Variables(
        private val mutation: ChangeCartItemMutation
) : Operation.Variables() {

    override fun valueMap(): Map<String, Any> {
        // LinkedHashMap keeps insertion order, so the keys come out in the same order as the
        // variables are declared in the query.
        val kotlinVariables = LinkedHashMap<String, Any>()
        kotlinVariables["storeKey"] = mutation.storeKey
        kotlinVariables["language"] = mutation.language
        kotlinVariables["cartId"] = mutation.cartId
        kotlinVariables["cartVersion"] = mutation.cartVersion
        kotlinVariables["lineItemId"] = mutation.lineItemId
        kotlinVariables["quantity"] = mutation.quantity
        kotlinVariables["variantAttributes"] = mutation.variantAttributes
        return kotlinVariables
    }

    override fun marshaller(): InputFieldMarshaller {
        return InputMarshaller(mutation)
    }

    private class InputMarshaller(private val mutation: ChangeCartItemMutation) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // storeKey and language go through custom scalar adapters. How they are written
            // depends on the adapters registered for KEYREFERENCEINPUT and LOCALE.
            val storeKeyCustomType = CustomType.KEYREFERENCEINPUT
            val cartVersionCustomType = CustomType.LONG
            writer.writeCustom("storeKey", storeKeyCustomType, mutation.storeKey)
            writer.writeCustom("language", CustomType.LOCALE, mutation.language)
            writer.writeString("cartId", mutation.cartId)
            writer.writeCustom("cartVersion", cartVersionCustomType, mutation.cartVersion)
            writer.writeString("lineItemId", mutation.lineItemId)
            // quantity reuses the LONG type, matching its Long! declaration. For example, a
            // quantity of 3 goes through the same Long adapter as cartVersion.
            writer.writeCustom("quantity", cartVersionCustomType, mutation.quantity)
            // An empty variantAttributes still writes an empty list, which satisfies the non-null
            // [String!]! declaration.
            writer.writeList("variantAttributes") { listItemWriter ->
                mutation.variantAttributes.forEach {
                    listItemWriter.writeString(it)
                }
            }
        }
    }
}
