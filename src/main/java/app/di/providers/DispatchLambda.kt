/*
 * One-argument function whose type picks the job. Most cases build generated GraphQL models from
 * an Apollo ResponseReader; case 6 empties the FavouriteProduct table through a SQLite connection,
 * and case 7 switches RxJava debugging on or off. The argument must match the cast for its case,
 * or a ClassCastException is thrown.
 */
package app.di.providers

import androidx.sqlite.SQLiteConnection
import app.graphql.CollectionFragment
import app.graphql.GetCartCountQuery
import app.productids.BrandProductIds
import app.productids.FavouriteProductIds
import app.productids.ItemIds
import app.productids.ProductIdsFragment
import app.queries.GetFooterBannerQuery
import app.queries.ItemsQuery
import app.queries.SimpleBannerQuery
import app.rxdebug.AssemblyTracking
import com.apollographql.apollo.api.internal.ResponseReader
import rxdogtag2.RxDogTag

class DispatchLambda(val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            // The argument is ignored.
            0 -> return Unit
            1 -> return p1 as String
            2 -> return GetCartCountQuery.Data.invoke(p1 as ResponseReader)
            3 -> {
                val reader = p1 as ResponseReader
                val fields = GetFooterBannerQuery.Footer.RESPONSE_FIELDS
                // All eight fields are required and passed in RESPONSE_FIELDS order; a null at any
                // index makes the !! throw NullPointerException.
                return GetFooterBannerQuery.Footer(
                    reader.readString(fields[0])!!,
                    reader.readString(fields[1])!!,
                    reader.readString(fields[2])!!,
                    reader.readString(fields[3])!!,
                    reader.readString(fields[4])!!,
                    reader.readString(fields[5])!!,
                    reader.readString(fields[6])!!,
                    reader.readString(fields[7])!!
                )
            }
            4 -> {
                val reader = p1 as ResponseReader
                val fields = SimpleBannerQuery.SimpleBanner.RESPONSE_FIELDS
                val typename = reader.readString(fields[0])!!
                // Both the list and each element must be non-null; each element is read as an
                // object through SimpleBannerQuery.Item.
                val items = reader.readList(fields[1]) { itemReader ->
                    itemReader.readObject { SimpleBannerQuery.Item.invoke(it) }
                }!!.map { it!! }
                // Indexes the same RESPONSE_FIELDS array as fields, at position 2.
                val links = reader.readList(SimpleBannerQuery.SimpleBanner.RESPONSE_FIELDS[2]) { itemReader ->
                    itemReader.readObject { SimpleBannerQuery.Link.invoke(it) }
                }!!.map { it!! }
                return SimpleBannerQuery.SimpleBanner(typename, items, links)
            }
            // Takes a list-item reader rather than a ResponseReader, so it parses one element of
            // an items list.
            5 -> return (p1 as ResponseReader.ListItemReader).readObject { ItemsQuery.Item.invoke(it) }
            6 -> {
                val connection = p1 as SQLiteConnection
                // Deletes every row; the statement is closed in the finally block even when step
                // throws.
                val statement = connection.prepare("DELETE FROM FavouriteProduct")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            7 -> {
                // True installs RxDogTag and enables assembly tracking; false resets both.
                if (p1 as Boolean) {
                    RxDogTag.install()
                    AssemblyTracking.enable()
                } else {
                    RxDogTag.reset()
                    AssemblyTracking.disable()
                }
                return Unit
            }
            8 -> {
                val reader = p1 as ResponseReader
                val fields = CollectionFragment.Banner.RESPONSE_FIELDS
                val typename = reader.readString(fields[0])!!
                val second = reader.readString(fields[1])!!
                val third = reader.readString(fields[2])!!
                val fourth = reader.readString(fields[3])!!
                // The field at index 4 is the only integer and is required; it is passed first to
                // the constructor, while indices 5–7 may be null.
                val number = reader.readInt(fields[4])!!
                val sixth = reader.readString(fields[5])
                val seventh = reader.readString(fields[6])
                val eighth = reader.readString(fields[7])
                return CollectionFragment.Banner(number, typename, second, third, fourth, sixth, seventh, eighth)
            }
            9 -> return FavouriteProductIds.invoke(p1 as ResponseReader)
            10 -> {
                val reader = p1 as ResponseReader
                val typename = reader.readString(ItemIds.SectionProductIds.RESPONSE_FIELDS[0])!!
                // The fragment is read using the Fragments class's own RESPONSE_FIELDS[0], then
                // wrapped together with the typename.
                val productIds = reader.readFragment(ItemIds.SectionProductIds.Fragments.RESPONSE_FIELDS[0]) {
                    ProductIdsFragment.invoke(it)
                }!!
                val fragments = ItemIds.SectionProductIds.Fragments(productIds)
                return ItemIds.SectionProductIds(typename, fragments)
            }
            else -> return BrandProductIds.invoke(p1 as ResponseReader)
        }
    }
}
