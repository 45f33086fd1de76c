/*
 * Builds WishlistBrandsData by reading the optional wishlistBrands object, handing the nested read
 * to QueryReaderDispatcher(3).
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper

class WishlistBrandsMapper : ResponseFieldMapper<WishlistBrandsQuery.WishlistBrandsData> {
  override fun map(reader: ResponseReader): WishlistBrandsQuery.WishlistBrandsData {
    return WishlistBrandsQuery.WishlistBrandsData(reader.readObject<WishlistBrandsQuery.WishlistBrands>(WishlistBrandsQuery.WishlistBrandsData.RESPONSE_FIELDS[0], QueryReaderDispatcher(3)))
  }
}
