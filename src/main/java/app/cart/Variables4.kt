package app.cart

import app.dispatch.MultiCallbackAdapter
import app.dispatch2.CartListDiffResult
import app.cart.input.CustomType

/**
 * This holds the mutation's variables in two forms: a plain map in c(), and a writer-based form in
 * b() for the request body.
 */
class Variables4(val mutation: CTSetShippingAddressAndMethodMutation) : s4.m_2.b_2() {
    override fun b(): u4.c_2 {
        return VariablesMarshaller(mutation)
    }

    override fun c(): Map<String, Any?> {
        val map: MutableMap<String, Any?> =
            LinkedHashMap<String, Any?>()
        map["storeKey"] = mutation.storeKey
        map["language"] = mutation.language
        map["cartId"] = mutation.cartId
        map["cartVersion"] = mutation.cartVersion
        // optional inputs are only included when they were set
        if (mutation.shippingAddress.b) {
            map.put(
                "shippingAddress",
                mutation.shippingAddress.a
            )
        }
        if (mutation.shippingMethod.b) {
            map.put(
                "shippingMethod",
                mutation.shippingMethod.a
            )
        }
        map["variantAttributes"] = mutation.variantAttributes
        return map
    }

    internal class VariablesMarshaller(private val mutation: CTSetShippingAddressAndMethodMutation) :
        u4.c_2 {
        override fun h(writer: u4.d_2) {
            writer.c("storeKey", CustomType.KEYREFERENCEINPUT, mutation.storeKey)
            writer.c("language", CustomType.LOCALE, mutation.language)
            writer.a("cartId", mutation.cartId)
            writer.c("cartVersion", CustomType.LONG, mutation.cartVersion)
            // This follows the same rule as c(): a set wrapper is written even when its value is
            // null, so the server gets an explicit null.
            if (mutation.shippingAddress.b) {
                writer.e(
                    "shippingAddress",
                    if (mutation.shippingAddress.a != null) CartListDiffResult(
                        (mutation.shippingAddress.a!!),
                        2
                    ) else null
                )
            }
            if (mutation.shippingMethod.b) {
                writer.e(
                    "shippingMethod",
                    if (mutation.shippingMethod.a != null) MultiCallbackAdapter(
                        (mutation.shippingMethod.a!!)
                    ) else null
                )
            }
            // The list is written through a callback. An empty variantAttributes writes an empty
            // list, which satisfies the non-null [String!]! type.
            writer.d(
                "variantAttributes", VariantAttributesWriter(
                    mutation
                )
            )
        }
    }

    internal class VariantAttributesWriter(private val mutation: CTSetShippingAddressAndMethodMutation) :
        Function1<u4.d_2.a_2, Unit> {
        override fun invoke(listItemWriter: u4.d_2.a_2) {
            for (attribute in mutation.variantAttributes) {
                listItemWriter.b(attribute)
            }
        }
    }
}
