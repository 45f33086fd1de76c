package app.graphql

class PageVariables(val arguments: WishlistBrandsQuery) : s4.m_2.b_2() {
  override fun b(): u4.c_2 = Marshaller(arguments)

  /**
   * Keys are kept in insertion order by LinkedHashMap; values must match what Marshaller writes.
   */
  override fun c(): Map<String, Any?> {
    val result: MutableMap<String, Any?> = LinkedHashMap()
    // Page size is fixed at 10 and ignores any value in arguments.
    result["limit"] = 10
    result["offset"] = arguments.offset
    result["sort"] = arguments.sort
    return result
  }

  class Marshaller(val arguments: WishlistBrandsQuery) : u4.c_2 {
    override fun h(writer: u4.d_2) {
      writer.b("limit", 10)
      writer.b("offset", arguments.offset)
      // Sort is written by its raw value, while c() puts the enum object itself in the map.
      writer.a("sort", arguments.sort.rawValue)
    }
  }
}
