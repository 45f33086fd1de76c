package app.graphql

import app.brand.WishlistBrandResult
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader of a WishlistBrandsQuery response object; [index] 3 reads the wishlistBrands page, the one
 * that WishlistBrandsMapper asks for: its items carry the WishlistBrandResult fragment.
 */
class QueryReaderDispatcher(private val index: Int) : (ResponseReader) -> WishlistBrandsQuery.WishlistBrands {
  override fun invoke(reader: ResponseReader): WishlistBrandsQuery.WishlistBrands {
    check(index == 3) { "No wishlist-brands reader $index" }
    val fields = WishlistBrandsQuery.WishlistBrands.RESPONSE_FIELDS
    val items = reader.readList(fields[1]) { listItem ->
      listItem.readObject { item ->
        WishlistBrandsQuery.Item(
          item.readString(WishlistBrandsQuery.Item.RESPONSE_FIELDS[0])!!,
          WishlistBrandsQuery.Item.Fragments(
            item.readFragment(WishlistBrandsQuery.Item.Fragments.RESPONSE_FIELDS[0]) {
              WishlistBrandResult.Mapper.fromReader(it)
            }!!
          )
        )
      }!!
    }!!.map { it!! }
    return WishlistBrandsQuery.WishlistBrands(reader.readString(fields[0])!!, reader.readInt(fields[2])!!, items)
  }
}
