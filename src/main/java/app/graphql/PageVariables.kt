/*
 * Supplies a wishlist-brands query's variables: a fixed limit of 10 plus the query's offset and
 * sort, both as an ordered map and via a marshaller.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class PageVariables(val arguments: WishlistBrandsQuery) : Operation.Variables() {
  override fun marshaller(): InputFieldMarshaller = Marshaller(arguments)

  override fun valueMap(): Map<String, Any?> {
    val result: MutableMap<String, Any?> = LinkedHashMap()
    result["limit"] = 10
    result["offset"] = arguments.offset
    result["sort"] = arguments.sort
    return result
  }

  class Marshaller(val arguments: WishlistBrandsQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      writer.writeInt("limit", 10)
      writer.writeInt("offset", arguments.offset)
      // The marshaller writes the sort's rawValue string, while valueMap keeps the sort object
      // itself.
      writer.writeString("sort", arguments.sort.rawValue)
    }
  }
}
