/*
 * Supplies the mutation's variables in two forms: a key/value map, and an `InputFieldMarshaller`
 * that writes them into the request JSON. Both read the mutation's properties at call time, in the
 * order the document declares them. Optional `Input` values appear only when defined.
 */
package app.cart

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import app.cart.input.CustomType

/**
 * Keeps a reference to the mutation, not a snapshot, so its values are read each time they are
 * needed.
 */
class Variables4(val mutation: CTSetShippingAddressAndMethodMutation) : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
        return VariablesMarshaller(mutation)
    }

    /**
     * The `LinkedHashMap` keeps insertion order, so the keys come out in the same order as the
     * variable declarations in `DOCUMENT`.
     */
    override fun valueMap(): Map<String, Any?> {
        val map: MutableMap<String, Any?> =
            LinkedHashMap<String, Any?>()
        map["storeKey"] = mutation.storeKey
        map["language"] = mutation.language
        map["cartId"] = mutation.cartId
        map["cartVersion"] = mutation.cartVersion
        // optional inputs are only included when they were set
        if (mutation.shippingAddress.defined) {
            // If the `Input` is defined but holds null, the key is still added with a null value,
            // which differs from leaving it out.
            map.put(
                "shippingAddress",
                mutation.shippingAddress.value
            )
        }
        if (mutation.shippingMethod.defined) {
            map.put(
                "shippingMethod",
                mutation.shippingMethod.value
            )
        }
        map["variantAttributes"] = mutation.variantAttributes
        return map
    }

    /**
     * `storeKey`, `language` and `cartVersion` are written as custom scalars, so the scalar
     * adapters passed to `composeRequestBody` decide their JSON form. `cartId` is written as a
     * plain string.
     */
    internal class VariablesMarshaller(private val mutation: CTSetShippingAddressAndMethodMutation) :
        InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, mutation.storeKey)
            writer.writeCustom("language", CustomType.LOCALE, mutation.language)
            writer.writeString("cartId", mutation.cartId)
            writer.writeCustom("cartVersion", CustomType.LONG, mutation.cartVersion)
            // If defined and non-null, the input's own marshaller writes the nested object. If
            // defined and null, an explicit null is written. If undefined, nothing is written.
            if (mutation.shippingAddress.defined) {
                writer.writeObject(
                    "shippingAddress",
                    if (mutation.shippingAddress.value != null) (mutation.shippingAddress.value!!).marshaller(
                    ) else null
                )
            }
            if (mutation.shippingMethod.defined) {
                writer.writeObject(
                    "shippingMethod",
                    if (mutation.shippingMethod.value != null) (mutation.shippingMethod.value!!).marshaller(
                    ) else null
                )
            }
            // The list is written through a callback object rather than as a value. An empty
            // `variantAttributes` produces an empty array, which the non-null `[String!]!`
            // declaration accepts.
            writer.writeList(
                "variantAttributes", VariantAttributesWriter(
                    mutation
                )
            )
        }
    }

    /**
     * The writer invokes this with an item writer. It emits each attribute string in list order,
     * and duplicates are passed through unchanged.
     */
    internal class VariantAttributesWriter(private val mutation: CTSetShippingAddressAndMethodMutation) :
        Function1<InputFieldWriter.ListItemWriter, Unit> {
        override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (attribute in mutation.variantAttributes) {
                listItemWriter.writeString(attribute)
            }
        }
    }
}
