/*
 * Supplies the variables of AddCartItemMutation in two forms: valueMap lists the six values under
 * their GraphQL names, and Marshaller writes them into the request body. Both read the mutation's
 * properties at call time, so this class keeps only a reference to the mutation.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class AddCartItemVariables(val marshaller: AddCartItemMutation) : Operation.Variables() {

    /**
     * Keys are inserted in declaration order, and values are stored unconverted, so cartVersion
     * stays a Long.
     */
    override fun valueMap(): MutableMap<String, Any?> = mutableMapOf<String, Any?>().let {
        it.apply {
            put("storeKey", marshaller.storeKey)
            put("language", marshaller.language)
            put("cartId", marshaller.cartId)
            put("cartVersion", marshaller.cartVersion)
            put("sku", marshaller.sku)
            put("variantAttributes", marshaller.variantAttributes)
        }
    }

    override fun marshaller(): InputFieldMarshaller = AddCartItemVariables.Marshaller(marshaller)

    class VariantAttributesWriter(private val mutation: AddCartItemMutation) : (InputFieldWriter.ListItemWriter) -> Unit {

        // Writes each attribute string in list order. An empty list writes no items, but
        // Marshaller still writes the field itself.
        override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (e in mutation.variantAttributes) {
                listItemWriter.writeString(e)
            }
        }
    }

    class Marshaller(private val mutation: AddCartItemMutation) : InputFieldMarshaller {

        /**
         * storeKey, language and cartVersion go through custom scalar adapters matching
         * KeyReferenceInput!, Locale! and Long! in the mutation document; cartId and sku are plain
         * strings.
         */
        override fun marshal(writer: InputFieldWriter) = with(writer) {
            with(mutation) {
                writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, storeKey)
                writeCustom("language", CustomType.LOCALE, language)
                writeString("cartId", cartId)
                writeCustom("cartVersion", CustomType.LONG, cartVersion)
                writeString("sku", sku)

                writeList(
                    "variantAttributes",
                    AddCartItemVariables.VariantAttributesWriter(this)
                )
            }
        }
    }
}
