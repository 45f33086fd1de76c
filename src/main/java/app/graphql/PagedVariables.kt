/*
 * Turns a WishlistProductsQuery's offset and sort into the limit, offset and sort variables, both
 * for writing the request and for the value map.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Variables of WishlistProductsQuery: a page of 100 products from offset, in the query's sort.
 */
class PagedVariables(val arguments: WishlistProductsQuery) : Operation.Variables() {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // The limit is fixed at 100, so offset 200 asks for the 201st to 300th products.
      writer.writeInt("limit", 100)
      writer.writeInt("offset", arguments.offset)
      writer.writeString("sort", arguments.sort.rawValue)
    }
  }

  /**
   * The map holds the sort value itself, while the marshaller writes its rawValue string.
   */
  override fun valueMap(): Map<String, Any?> =
    linkedMapOf("limit" to 100, "offset" to arguments.offset, "sort" to arguments.sort)
}
