/*
 * Turns the constructor values of CTSetShippingMethodAndAddressMutation into GraphQL variables,
 * either as a plain map or by streaming them to an InputFieldWriter. Each path keeps a reference
 * to the mutation and reads its fields at call time. Both paths leave out shippingAddress and
 * shippingMethod when their Input is not defined.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class ShippingMethodAndAddressVariables(
        private val mutation: CTSetShippingMethodAndAddressMutation
) : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(mutation)

    /**
     * Keys must match the variable names declared in DOCUMENT. A defined Input holding null is
     * still put, with a null value.
     */
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("storeKey", mutation.storeKey)
        put("language", mutation.language)
        put("cartId", mutation.cartId)
        put("cartVersion", mutation.cartVersion)
        if (mutation.shippingAddress.defined) {
            put("shippingAddress", mutation.shippingAddress.value)
        }
        if (mutation.shippingMethod.defined) {
            put("shippingMethod", mutation.shippingMethod.value)
        }
        put("variantAttributes", mutation.variantAttributes)
    }

    class VariablesMarshaller(
            private val mutation: CTSetShippingMethodAndAddressMutation
    ) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // storeKey, language and cartVersion go through CustomType adapters, so cartVersion, a
            // Long, is written as the LONG custom type.
            writer.writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, mutation.storeKey)
            writer.writeCustom("language", CustomType.LOCALE, mutation.language)
            writer.writeString("cartId", mutation.cartId)
            writer.writeCustom("cartVersion", CustomType.LONG, mutation.cartVersion)
            if (mutation.shippingAddress.defined) {
                // A defined Input holding null passes a null marshaller, which writes the field as
                // an explicit null.
                writer.writeObject("shippingAddress", mutation.shippingAddress.value?.marshaller())
            }
            if (mutation.shippingMethod.defined) {
                writer.writeObject("shippingMethod", mutation.shippingMethod.value?.marshaller())
            }
            writer.writeList("variantAttributes", VariantAttributesWriter(mutation))
        }
    }

    class VariantAttributesWriter(
            private val mutation: CTSetShippingMethodAndAddressMutation
    ) : Function1<InputFieldWriter.ListItemWriter, Unit> {
        /**
         * Writes each attribute name in list order; an empty list gives an empty array.
         */
        override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (item: String in this@VariantAttributesWriter.mutation.variantAttributes) {
                listItemWriter.writeString(item)
            }
        }
    }
}
