/*
 * Supplies the variables of SetBillingAddressMutation in two forms: a name-to-value map and a
 * marshaller that writes them field by field. Both forms read the mutation's properties at call
 * time. billingAddress appears in either form only when its Input is defined.
 */
package app.cart

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter as JsonWriter
import com.apollographql.apollo.api.Operation
import app.cart.input.CustomType

class Variables3 internal constructor(
        operation: SetBillingAddressMutation
) : Operation.Variables() {
    private val operation: SetBillingAddressMutation = operation

    public override fun valueMap(): Map<String, Any?> {
        // LinkedHashMap keeps insertion order, so the entries follow the order of the variables in
        // the mutation declaration.
        val valueMap = LinkedHashMap<String, Any?>()
        valueMap.put("storeKey", operation.storeKey)
        valueMap.put("language", operation.language)
        valueMap.put("cartId", operation.cartId)
        valueMap.put("cartVersion", operation.cartVersion)
        // An undefined address is left out entirely, while a defined one is stored even when its
        // value is null.
        if (operation.billingAddress.defined) {
            valueMap.put("billingAddress", operation.billingAddress.value)
        }
        valueMap.put("variantAttributes", operation.variantAttributes)
        return valueMap
    }

    public override fun marshaller(): InputFieldMarshaller = InputFieldWriter(operation)

    public class InputFieldWriter(
            private val operation: SetBillingAddressMutation
    ) : InputFieldMarshaller {
        public override fun marshal(writer: JsonWriter) {
            // Non-String scalars go through writeCustom, so their encoding depends on the
            // CustomType passed with them.
            writer.writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, operation.storeKey)
            writer.writeCustom("language", CustomType.LOCALE, operation.language)
            writer.writeString("cartId", operation.cartId)
            writer.writeCustom("cartVersion", CustomType.LONG, operation.cartVersion)
            if (operation.billingAddress.defined) {
                // A defined null address passes a null marshaller through the safe call.
                writer.writeObject("billingAddress", (operation.billingAddress.value)?.marshaller())
            }
            writer.writeList("variantAttributes", object : (JsonWriter.ListItemWriter) -> Unit {
                override fun invoke(listItemWriter: JsonWriter.ListItemWriter) {
                    for (item in operation.variantAttributes) {
                        listItemWriter.writeString(item)
                    }
                }

            })
        }
    }
}
