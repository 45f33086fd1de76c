package app.graphql

import app.brand.SummaryBrandResult
import app.brand.WishlistBrandResult
import com.apollographql.apollo.api.internal.ResponseReader
import com.dratero.shop.core.model.remote.ProductShortData

/**
 * Groups the list-element readers that its callers ask for; [kind] picks one: 0 a brand of the
 * conscious page's brands section (ConsciousHomepageQuery.Data4), 3 an item of WishlistAllQuery's
 * brands page (Item1), 6 the key of a carousel product (its slug). Each branch casts its argument,
 * so a value of another type throws ClassCastException.
 */
class ResponseParser2(val kind: Int) : (Any) -> Any {

    override fun invoke(p1: Any): Any = when (kind) {
        0 -> (p1 as ResponseReader.ListItemReader).readObject { reader ->
            ConsciousHomepageQuery.Data4(
                reader.readString(ConsciousHomepageQuery.Data4.FIELDS[0])!!,
                ConsciousHomepageQuery.Data4.Fragments(
                    reader.readFragment(ConsciousHomepageQuery.Data4.Fragments.FIELDS[0]) {
                        SummaryBrandResult.Mapper.fromReader(it)
                    }!!
                )
            )
        }
        3 -> (p1 as ResponseReader.ListItemReader).readObject { reader ->
            WishlistAllQuery.Item1(
                reader.readString(WishlistAllQuery.Item1.FIELDS[0])!!,
                WishlistAllQuery.Item1.Fragments(
                    reader.readFragment(WishlistAllQuery.Item1.Fragments.FIELDS[0]) {
                        WishlistBrandResult.Mapper.fromReader(it)
                    }!!
                )
            )
        }
        6 -> (p1 as ProductShortData).productSlug
        else -> throw IllegalArgumentException("No reader of kind $kind")
    }
}
