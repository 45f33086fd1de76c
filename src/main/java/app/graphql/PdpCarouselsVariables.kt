/*
 * Supplies a PdpCarouselsQuery's variables in two forms: valueMap as a plain map, and a marshaller
 * that writes them to an InputFieldWriter. Both read slug, shopType and recommendTypes from the
 * query at the moment of the call and add the constants 12 and "basic".
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class PdpCarouselsVariables(
    private val operation: PdpCarouselsQuery
) : Operation.Variables() {
  override fun valueMap(): Map<String, Any?> {
        return mutableMapOf<String, Any>().apply {
            put("slug", operation.slug)
            put("shop_type", operation.shopType)
            put("limit", 12)
            put("recommendTypes", operation.recommendTypes)
            put("fallbackRecommendType", "basic")
        }
      }

  override fun marshaller(): InputFieldMarshaller = PdpCarouselsVariablesMarshaller(operation)

  class PdpCarouselsVariablesMarshaller constructor(
      private val query: PdpCarouselsQuery
  ) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString("slug", query.slug)
      // The enum is written as its rawValue, while valueMap holds the enum object itself.
      writer.writeString("shop_type", query.shopType.rawValue)
      writer.writeInt("limit", 12)
      writer.writeObject("recommendTypes", query.recommendTypes.marshaller())
      writer.writeString("fallbackRecommendType", "basic")
    }
  }
}
