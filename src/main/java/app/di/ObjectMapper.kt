/*
 * Turns an Apollo response reader positioned on a wishlistProducts object into
 * WishlistAllQuery.WishlistProducts: its first field is read as a string, its second as a list of
 * items and its third as an int. Any index other than 4 fails at once.
 */
package app.di

import app.brand.WishlistProductResult
import app.graphql.WishlistAllQuery
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader of a WishlistAllQuery response object; [index] 4 reads the wishlistProducts page, the one
 * that WishlistAllQueryMapper asks for: its items carry the WishlistProductResult fragment.
 */
class ObjectMapper(private val index: Int) : (ResponseReader) -> WishlistAllQuery.WishlistProducts {
    override fun invoke(reader: ResponseReader): WishlistAllQuery.WishlistProducts {
        // With index 3, for example, this throws IllegalStateException with the message "No
        // wishlist-products reader 3".
        check(index == 4) { "No wishlist-products reader $index" }
        val fields = WishlistAllQuery.WishlistProducts.FIELDS
        // The list, each entry, each item's string and its fragment are all asserted non-null, so
        // a missing value throws NullPointerException instead of being skipped.
        val items = reader.readList(fields[1]) { listItem ->
            listItem.readObject { item ->
                WishlistAllQuery.Item(
                    item.readString(WishlistAllQuery.Item.FIELDS[0])!!,
                    WishlistAllQuery.Item.Fragments(
                        item.readFragment(WishlistAllQuery.Item.Fragments.FIELDS[0]) {
                            WishlistProductResult.WishlistProductMapper.map(it)
                        }!!
                    )
                )
            }!!
        }!!.map { it!! }
        return WishlistAllQuery.WishlistProducts(reader.readString(fields[0])!!, items, reader.readInt(fields[2])!!)
    }
}
