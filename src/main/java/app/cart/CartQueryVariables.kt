/*
 * Supplies the variables of a CartQuery in two forms: a typed writer for the request body and a
 * plain name-to-value map. Both read the query's three values each time they are requested.
 */
package app.cart

import app.cart.input.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class CartQueryVariables(private val operation: CartQuery) : Operation.Variables() {

  /**
   * Writes language and storeKey with their custom scalar types, and variantAttributes item by
   * item as strings. An empty list still calls writeList, with no items.
   */
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer: InputFieldWriter ->
      writer.writeCustom("language", CustomType.LOCALE, operation.language)
      writer.writeCustom("storeKey", CustomType.KEYREFERENCEINPUT, operation.storeKey)
      writer.writeList("variantAttributes") { listItemWriter: InputFieldWriter.ListItemWriter ->
          for (variantAttributes in operation.variantAttributes) {
              listItemWriter.writeString(variantAttributes)
          }
      }

    }
  }

  override fun valueMap(): Map<String, Any> {
    // LinkedHashMap keeps the insertion order language, storeKey, variantAttributes. The values
    // are the raw Kotlin values, with no scalar conversion.
    val toReturn = LinkedHashMap<String, Any>()
    toReturn["language"] = operation.language
    toReturn["storeKey"] = operation.storeKey
    toReturn["variantAttributes"] = operation.variantAttributes
    return toReturn
  }

}
