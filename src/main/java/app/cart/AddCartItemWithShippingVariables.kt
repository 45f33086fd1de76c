/*
 * Supplies the variables of SetShippingPudoAndMethodMutation, both as a value map and as an input
 * marshaller that writes the request body. pudo and shippingMethod are optional inputs: each is
 * included only when its defined flag is set, while the other five values are always included.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class AddCartItemWithShippingVariables(val variables: SetShippingPudoAndMethodMutation) : Operation.Variables() {

    override fun valueMap(): MutableMap<String, Any?> =
        mutableMapOf<String, Any?>().let {
            it.apply {
                put("storeKey", variables.storeKey)
                put("language", variables.language)
                put("cartId", variables.cartId)
                put("cartVersion", variables.cartVersion)
                // An input that is defined with a null value is still put, as null, while an
                // undefined one leaves its key out entirely, so an explicit null stays distinct
                // from an absent argument.
                if (variables.pudo.defined) put("pudo", variables.pudo.value)
                if (variables.shippingMethod.defined) put("shippingMethod", variables.shippingMethod.value)
                put("variantAttributes", variables.variantAttributes)
            }
        }

    override fun marshaller(): InputFieldMarshaller = Marshaller(variables)

    class VariantAttributesWriter(private val mutation: SetShippingPudoAndMethodMutation) : (InputFieldWriter.ListItemWriter) -> Unit {

        // Writes each attribute string in list order; an empty list writes no items.
        override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (e in mutation.variantAttributes) {
                listItemWriter.writeString(e)
            }
        }
    }

    class Marshaller(private val mutation: SetShippingPudoAndMethodMutation) : InputFieldMarshaller {

        /**
         * Uses the same scalar adapters as AddCartItemVariables for storeKey, language and
         * cartVersion.
         */
        override fun marshal(writer: InputFieldWriter) = with(writer) {
            with(mutation) {
                writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, storeKey)
                writeCustom("language", CustomType.LOCALE, language)
                writeString("cartId", cartId)
                writeCustom("cartVersion", CustomType.LONG, cartVersion)
                if (pudo.defined) {
                    writeString("pudo", pudo.value)
                }
                if (shippingMethod.defined) {
                    // shippingMethod is a nested input object written through its own marshaller.
                    // When it is defined as null, let is skipped and null is passed to
                    // writeObject.
                    writeObject("shippingMethod", shippingMethod.value?.let { input -> input.marshaller() })
                }

                writeList(
                    "variantAttributes",
                    VariantAttributesWriter(this)
                )
            }
        }
    }
}
