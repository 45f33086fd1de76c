/*
 * Turns a DeleteCartItemMutation's six inputs into GraphQL variables, both as a marshaller that
 * writes the request body and as a plain map. Both forms use the same names as the variables
 * declared in the mutation's document.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class DeleteCartItemVariables (val operation: DeleteCartItemMutation) : Operation.Variables() {

    /**
     * storeKey, language and cartVersion go through custom scalar adapters, and the rest are
     * written as strings. variantAttributes is written as a list, which is empty when no
     * attributes were given.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, operation.storeKey)
        writer.writeCustom("language", CustomType.LOCALE, operation.language)
        writer.writeString("cartId", operation.cartId)
        writer.writeCustom("cartVersion", CustomType.LONG, operation.cartVersion)
        writer.writeString("lineItemId", operation.lineItemId)
        writer.writeList("variantAttributes") { listItemWriter ->
            for (_variantAttributes in operation.variantAttributes) {
                listItemWriter.writeString(_variantAttributes)
            }
        }
    }

    /**
     * Holds the raw values without scalar conversion, in a new mutable map on each call.
     */
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>(
        "storeKey" to operation.storeKey,
        "language" to operation.language,
        "cartId" to operation.cartId,
        "cartVersion" to operation.cartVersion,
        "lineItemId" to operation.lineItemId,
        "variantAttributes" to operation.variantAttributes)
}
