/*
 * Turns a CreateCartMutation's constructor values into the GraphQL variables sent with the
 * request, in two forms. valueMap gives a plain name-to-value map, and Marshaller writes the same
 * names through an InputFieldWriter with matching custom scalar types. Both read the mutation only
 * when called and leave out any Input whose defined flag is false. An absent optional value
 * therefore sends no key, while a defined null sends an explicit null.
 */
package app.cart

import app.cart.input.CustomType
import app.cart.input.ResourceIdentifierInput
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class CreateCartVariables(
        val operation: CreateCartMutation
) : Operation.Variables() {

    /**
     * Example: with shippingMethod defined, country absent and customerEmail defined as null, the
     * map holds seven keys, with customerEmail mapped to null and no country key.
     */
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("language", operation.language)
        put("currency", operation.currency)
        put("storeKey", operation.storeKey)
        if (operation.country.defined) put("country", operation.country.value)
        put("shippingCountry", operation.shippingCountry)
        if (operation.shippingMethod.defined) put("shippingMethod", operation.shippingMethod.value)
        put("variantAttributes", operation.variantAttributes)
        if (operation.customerEmail.defined) put("customerEmail", operation.customerEmail.value)
    }

    override fun marshaller(): InputFieldMarshaller = Marshaller(operation)

    class Marshaller(
            val operation: CreateCartMutation
    ) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // The scalar types must match the variable types declared in the query: Locale,
            // Currency and KeyReferenceInput, with storeKey passed as a String through its custom
            // adapter.
            writer.writeCustom("language", CustomType.LOCALE, operation.language)
            writer.writeCustom("currency", CustomType.CURRENCY, operation.currency)
            writer.writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, operation.storeKey)
            if (operation.country.defined) writer.writeCustom("country", CustomType.COUNTRY, operation.country.value)
            writer.writeCustom("shippingCountry", CustomType.COUNTRY, operation.shippingCountry)
            // A defined Input holding null writes a null object; otherwise the input type's own
            // marshaller writes its fields.
            if (operation.shippingMethod.defined) writer.writeObject("shippingMethod", operation.shippingMethod.value?.let { value -> value.marshaller(
            ) })
            // Always written, so an empty list is sent as an empty array rather than left out.
            writer.writeList("variantAttributes", VariantAttributesWriter(operation))
            if (operation.customerEmail.defined) writer.writeString("customerEmail", operation.customerEmail.value as String?)
        }
    }

    class VariantAttributesWriter(
            val operation: CreateCartMutation
    ) : Function1<InputFieldWriter.ListItemWriter, Unit> {
        /**
         * Writes the names in list order and keeps duplicates.
         */
        override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
            operation.variantAttributes.forEach { attrName ->
                listItemWriter.writeString(attrName)
            }
        }
    }
}
