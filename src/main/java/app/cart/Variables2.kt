/*
 * Turns the properties of a CartUpdateMutation into GraphQL variables in two forms that follow the
 * same rules. The marshaller streams them to an InputFieldWriter for the request body, and
 * valueMap returns them as a map. Both read the mutation only when called. Both write the five
 * required values and variantAttributes unconditionally, and include each Input-wrapped value only
 * when its defined flag is set.
 */
package app.cart

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import app.cart.input.AddressInput
import app.cart.input.CustomType
import app.cart.input.ResourceIdentifierInput

/**
 * Variables of [CartUpdateMutation]; optional inputs are only written when they are defined.
 */
class Variables2(mutation: CartUpdateMutation) : Operation.Variables() {
    val mutation: CartUpdateMutation = mutation

    override fun marshaller(): InputFieldMarshaller =
        object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                              // storeKey, language, cartVersion and locale go through writeCustom
                              // with a CustomType, so the scalar adapters in use decide their
                              // encoding; cartId is written as a plain string.
                              writer.writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, mutation.storeKey)
                              writer.writeCustom("language", CustomType.LOCALE, mutation.language)
                              writer.writeString("cartId", mutation.cartId)
                              writer.writeCustom("cartVersion", CustomType.LONG, mutation.cartVersion)
                              writer.writeCustom("locale", CustomType.LOCALE, mutation.locale)
                              // A defined Input is written even when its value is null, so the
                              // request can carry an explicit null; an undefined Input leaves the
                              // key out altogether.
                              if (mutation.email.defined) {
                                  writer.writeString("email", mutation.email.value)
                              }
                              if (mutation.shippingAddress.defined) {
                                  // For object inputs, the value's own marshaller is passed, or
                                  // null when the defined value is null; the non-null assertion
                                  // only repeats the null check just made. The same pattern
                                  // applies to billingAddress and shippingMethod below.
                                  writer.writeObject("shippingAddress", if (mutation.shippingAddress.value != null) mutation.shippingAddress.value!!.marshaller() else null)
                              }
                              if (mutation.billingAddress.defined) {
                                  writer.writeObject("billingAddress", if (mutation.billingAddress.value != null) mutation.billingAddress.value!!.marshaller() else null)
                              }
                              if (mutation.pudo.defined) {
                                  writer.writeString("pudo", mutation.pudo.value)
                              }
                              if (mutation.shippingMethod.defined) {
                                  writer.writeObject("shippingMethod", if (mutation.shippingMethod.value != null) mutation.shippingMethod.value!!.marshaller() else null)
                              }
                              if (mutation.segmentAnonymousId.defined) {
                                  writer.writeString("segmentAnonymousId", mutation.segmentAnonymousId.value)
                              }
                              // Always written; an empty variantAttributes list produces an empty
                              // list rather than an omitted key.
                              writer.writeList("variantAttributes") { listItemWriter ->
                                  for (_item in mutation.variantAttributes) {
                                      listItemWriter.writeString(_item)
                                  }
                              }
            }
        }

    override fun valueMap(): Map<String, Any?> {
        // LinkedHashMap keeps the keys in the same order the marshaller writes them.
        val valueMap: MutableMap<String, Any?> = LinkedHashMap()
        valueMap["storeKey"] = mutation.storeKey
        valueMap["language"] = mutation.language
        valueMap["cartId"] = mutation.cartId
        valueMap["cartVersion"] = mutation.cartVersion
        valueMap["locale"] = mutation.locale
        // An undefined Input leaves the key absent, while a defined null puts the key with a null
        // value. Object inputs are stored as the AddressInput or ResourceIdentifierInput itself,
        // not as their marshallers.
        if (mutation.email.defined) {
            valueMap["email"] = mutation.email.value
        }
        if (mutation.shippingAddress.defined) {
            valueMap["shippingAddress"] = mutation.shippingAddress.value
        }
        if (mutation.billingAddress.defined) {
            valueMap["billingAddress"] = mutation.billingAddress.value
        }
        if (mutation.pudo.defined) {
            valueMap["pudo"] = mutation.pudo.value
        }
        if (mutation.shippingMethod.defined) {
            valueMap["shippingMethod"] = mutation.shippingMethod.value
        }
        if (mutation.segmentAnonymousId.defined) {
            valueMap["segmentAnonymousId"] = mutation.segmentAnonymousId.value
        }
        valueMap["variantAttributes"] = mutation.variantAttributes
        return valueMap
    }
}
