package app.graphql

class WishlistBrandsMapper : u4.h_2<WishlistBrandsQuery.WishlistBrandsData> {
  /**
   * Reads the single wishlistBrands field with reader 3; the result may be null because the field
   * is declared nullable.
   */
  override fun a(reader: j5.a_2): WishlistBrandsQuery.WishlistBrandsData {
    return WishlistBrandsQuery.WishlistBrandsData(reader.f<WishlistBrandsQuery.WishlistBrands>(WishlistBrandsQuery.WishlistBrandsData.RESPONSE_FIELDS[0], QueryReaderDispatcher(3)))
  }
}
