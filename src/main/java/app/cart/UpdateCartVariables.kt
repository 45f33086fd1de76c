/*
 * Turns an UpdateMyCartMutation's values into GraphQL variables: valueMap gives a name-to-value
 * map, and Marshaller writes the same six names through an InputFieldWriter. Unlike the create
 * variables, none of these values is wrapped in Input, so all six keys are always present. The two
 * lists are written one element at a time by the nested writer classes.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class UpdateCartVariables(
        val operation: UpdateMyCartMutation
) : Operation.Variables() {

    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
        put("storeKey", operation.storeKey)
        put("language", operation.language)
        put("cartId", operation.cartId)
        put("cartVersion", operation.cartVersion)
        put("cartUpdateActions", operation.cartUpdateActions)
        put("variantAttributes", operation.variantAttributes)
    }

    override fun marshaller(): InputFieldMarshaller = Marshaller(operation)

    class Marshaller(
            val operation: UpdateMyCartMutation
    ) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, operation.storeKey)
            writer.writeCustom("language", CustomType.LOCALE, operation.language)
            writer.writeString("cartId", operation.cartId)
            // cartVersion goes through the LONG custom scalar adapter, while cartId is written as
            // a plain String.
            writer.writeCustom("cartVersion", CustomType.LONG, operation.cartVersion)
            // Both lists are always written, so an empty action list goes out as an empty array.
            writer.writeList("cartUpdateActions", UpdateActionsWriter(operation))
            writer.writeList("variantAttributes", AttributesWriter(operation))
        }
    }

    class UpdateActionsWriter(
            val operation: UpdateMyCartMutation
    ) : Function1<InputFieldWriter.ListItemWriter, Unit> {
        /**
         * Each action writes its own fields through its marshaller, in list order.
         */
        override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
            operation.cartUpdateActions.forEach { action ->
                listItemWriter.writeObject(action.marshaller())
            }
        }
    }

    class AttributesWriter(
            val operation: UpdateMyCartMutation
    ) : Function1<InputFieldWriter.ListItemWriter, Unit> {
        /**
         * Writes the attribute names in list order, duplicates included.
         */
        override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
            operation.variantAttributes.forEach { attrName ->
                listItemWriter.writeString(attrName)
            }
        }
    }
}
