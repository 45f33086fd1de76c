/*
 * Turns a SetShippingMethodMutation's values into GraphQL variables, both as a plain map and as
 * typed fields written by the request composer. Both paths read the mutation's properties each
 * time they are called and emit them in the same order. Both also leave out shippingMethod when
 * its Input is not defined.
 */
package app.cart

import app.cart.input.CustomType
import app.cart.input.ResourceIdentifierInput
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class SetShippingMethodVariables(val mutation: SetShippingMethodMutation) : Operation.Variables() {

    @Override
    override fun valueMap(): Map<String, Any?> {
        // A LinkedHashMap keeps insertion order, so the keys come out in the order they are
        // written below.
        val linkedHashMap: LinkedHashMap<String, Any?> = LinkedHashMap()
        linkedHashMap["storeKey"] = mutation.storeKey
        linkedHashMap["language"] = mutation.language
        linkedHashMap["cartId"] = mutation.cartId
        linkedHashMap["cartVersion"] = mutation.cartVersion
        val shippingMethod = mutation.shippingMethod
        // An undefined Input leaves out the key entirely. A defined Input holding null puts a null
        // value under the key.
        if (shippingMethod.defined) {
            linkedHashMap["shippingMethod"] = shippingMethod.value
        }
        linkedHashMap["variantAttributes"] = mutation.variantAttributes
        return linkedHashMap
    }

    @Override
    override fun marshaller(): InputFieldMarshaller {
        return VariablesMarshaller()
    }

    private inner class VariablesMarshaller : InputFieldMarshaller {
        @Override
        override fun marshal(jsonWriter: InputFieldWriter) {
            // storeKey, language and cartVersion are written as custom scalar types. The
            // ScalarTypeAdapters given at compose time decide how they are encoded.
            val graphQLInputType: CustomType = CustomType.KEYREFERENCEINPUT
            jsonWriter.writeCustom("storeKey", graphQLInputType, mutation.storeKey)
            jsonWriter.writeCustom("language", CustomType.LOCALE, mutation.language)
            jsonWriter.writeString("cartId", mutation.cartId)
            jsonWriter.writeCustom("cartVersion", CustomType.LONG, mutation.cartVersion)
            val shippingMethod: Input<ResourceIdentifierInput> = mutation.shippingMethod
            // A defined Input holding null writes an explicit null, which the server sees
            // differently from a field that is left out.
            if (shippingMethod.defined) {
                val optionalField = shippingMethod.value
                jsonWriter.writeObject(
                    "shippingMethod",
                    if (optionalField != null) optionalField.marshaller() else null
                )
            }
            // Each attribute name is written as a string, in list order. An empty list produces an
            // empty array, which still satisfies the non-null list type declared for the variable.
            jsonWriter.writeList("variantAttributes") { listItemWriter ->
                val it: Iterator<String> = mutation.variantAttributes.iterator()
                while (it.hasNext()) {
                    listItemWriter.writeString(it.next())
                }
            }
        }
    }
}
