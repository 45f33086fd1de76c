/*
 * Supplies the variables of a CartSetShippingPudoMutation in two forms: a key-to-value map and a
 * typed writer for the request body. Both are built from the operation's values each time they are
 * requested. The two forms list the same keys in the same order, and both include pudo only when
 * its defined flag is true.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class VersionedCartVariables(
    private val operation: CartSetShippingPudoMutation
    ) : Operation.Variables() {
    /**
     * The Any? value type allows a defined pudo whose value is null. An undefined pudo instead
     * leaves the key out of the map entirely.
     */
    override fun valueMap(): Map<String, Any?> {
        val toReturn = LinkedHashMap<String, Any?>()
        toReturn["storeKey"] = operation.storeKey
        toReturn["language"] = operation.language
        toReturn["cartId"] = operation.cartId
        toReturn["cartVersion"] = operation.cartVersion
        // Checking defined first is what separates an omitted pudo from one that is explicitly
        // set.
        if (operation.pudo.defined) {
            val output = operation.pudo
            toReturn["pudo"] = output.value
        }
        toReturn["variantAttributes"] = operation.variantAttributes
        return toReturn
    }

    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller { writer: InputFieldWriter ->
            writer.writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, operation.storeKey)
            writer.writeCustom("language", CustomType.LOCALE, operation.language)
            writer.writeString("cartId", operation.cartId)
            // cartVersion is written through the LONG custom scalar, while cartId is written as a
            // plain string.
            writer.writeCustom("cartVersion", CustomType.LONG, operation.cartVersion)
            // Mirrors the check in valueMap, so the body and the map agree on whether pudo is
            // present.
            if (operation.pudo.defined) {
                val output = operation.pudo
                writer.writeString("pudo", output.value)
            }
            // Items are written in list order, one string each; an empty list still calls
            // writeList, with no items.
            writer.writeList("variantAttributes") { listItemWriter: InputFieldWriter.ListItemWriter ->
                for (variantAttributes in operation.variantAttributes) {
                    listItemWriter.writeString(variantAttributes)
                }
            }
        }
    }

}
