/*
 * Turns a SetCartShippingMutation's constructor values into request variables in two forms:
 * valueMap gives a plain map, and marshaller writes typed fields through an InputFieldWriter. Both
 * read the mutation at call time and include pudo and shippingMethod only when their Input is
 * defined.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class SetCartShippingVariables(
  val operation: SetCartShippingMutation
) : Operation.Variables() {
  /**
   * Required variables are always present. An Input that is defined with a null value puts its key
   * in with null, while an undefined Input leaves the key out.
   */
  override fun valueMap(): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()
    val mutation = operation
    result["storeKey"] = mutation.storeKey
    result["language"] = mutation.language
    result["cartId"] = mutation.cartId
    result["cartVersion"] = mutation.cartVersion
    result["shippingCountry"] = mutation.shippingCountry
    // optional inputs are only sent when they were explicitly defined
    if (mutation.pudo.defined) {
      result["pudo"] = mutation.pudo.value
    }
    if (mutation.shippingMethod.defined) {
      result["shippingMethod"] = mutation.shippingMethod.value
    }
    result["variantAttributes"] = mutation.variantAttributes
    return result
  }

  /**
   * Custom scalars are written with their CustomType so the adapters can convert them. A defined
   * shippingMethod is written as a nested object through its own marshaller, or as null when its
   * value is null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller() { writer: InputFieldWriter
      ->
      val mutation = operation
      writer.writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, mutation.storeKey)
      writer.writeCustom("language", CustomType.LOCALE, mutation.language)
      writer.writeString("cartId", mutation.cartId)
      writer.writeCustom("cartVersion", CustomType.LONG, mutation.cartVersion)
      writer.writeCustom("shippingCountry", CustomType.COUNTRY, mutation.shippingCountry)
      if (mutation.pudo.defined) {
        writer.writeString("pudo", mutation.pudo.value)
      }
      if (mutation.shippingMethod.defined) {
        val __shippingMethod = mutation.shippingMethod.value?.marshaller()
        writer.writeObject("shippingMethod", __shippingMethod)
      }
      // The list is written through ListItemsWriter; an empty variantAttributes yields an empty
      // list, which still satisfies the non-null [String!]! type.
      writer.writeList("variantAttributes", ListItemsWriter(operation))
    }

  /**
   * Writes each variantAttributes entry as a string, in list order, into the list writer that
   * writeList supplies.
   */
  class ListItemsWriter(
    val operation: SetCartShippingMutation
  ) : Function1<InputFieldWriter.ListItemWriter, Unit> {
    override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
      for (_item in operation.variantAttributes) {
        listItemWriter.writeString(_item)
      }
    }
  }
}
