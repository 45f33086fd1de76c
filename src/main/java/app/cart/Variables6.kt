/*
 * Turns the mutation's constructor properties into GraphQL variables, both as a name-to-value map
 * and as a marshaller that writes them through Apollo's InputFieldWriter. Both paths read the
 * operation at call time and handle shippingMethod the same way.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

public class Variables6(
  private val `operation`: CTSetShippingMethodAndCountryMutation
) : Operation.Variables() {
  public override fun marshaller(): InputFieldMarshaller = VariablesMarshaller(operation)

  public override fun valueMap(): Map<String, Any?> {
    // LinkedHashMap keeps insertion order, which follows the variable order declared in the query.
    val result = LinkedHashMap<String, Any?>()
    result["storeKey"] = operation.storeKey
    result["language"] = operation.language
    result["cartId"] = operation.cartId
    result["cartVersion"] = operation.cartVersion
    result["shippingCountry"] = operation.shippingCountry
    // An undefined Input leaves the key out, while a defined null is stored as null. For example,
    // Input.absent() gives no shippingMethod key, but Input.optional(null) gives
    // shippingMethod=null.
    if (operation.shippingMethod.defined) {
      result["shippingMethod"] = operation.shippingMethod.value
    }

    result["variantAttributes"] = operation.variantAttributes
    return result
  }

  public class VariablesMarshaller(
    private val operation: CTSetShippingMethodAndCountryMutation
  ) : InputFieldMarshaller {
    @Throws(IOException::class)
    public override fun marshal(writer: InputFieldWriter) {
      // Custom scalars go through the adapter registered for their CustomType; cartId is a plain
      // String and is written directly.
      writer.writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, operation.storeKey)
      writer.writeCustom("language", CustomType.LOCALE, operation.language)
      writer.writeString("cartId", operation.cartId)
      writer.writeCustom("cartVersion", CustomType.LONG, operation.cartVersion)
      writer.writeCustom("shippingCountry", CustomType.COUNTRY, operation.shippingCountry)
      if (operation.shippingMethod.defined) {
        // A defined null passes a null marshaller, so the field is written as an explicit null.
        writer.writeObject("shippingMethod", operation.shippingMethod.value?.marshaller())
      }

      writer.writeList("variantAttributes", VariantAttributesWriter(operation))
    }
  }

  /**
   * Writes each attribute name as one list element in list order; an empty list gives an empty
   * array.
   */
  public class VariantAttributesWriter(
    private val operation: CTSetShippingMethodAndCountryMutation
  ) : Function1<InputFieldWriter.ListItemWriter, Unit> {
    public override fun invoke(listItemWriter: InputFieldWriter.ListItemWriter) {
      operation.variantAttributes.forEach(listItemWriter::writeString)
    }
  }
}
