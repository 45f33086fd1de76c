/*
 * Turns one input into a parsed GraphQL value chosen by kind. The list kinds cast the input to a
 * ListItemReader and read either an Int or an object built by FieldReader with the same kind
 * number. Kind 6 and the fallback instead read an ItemDetail.Value or
 * ShippingDetail.CustomFieldsRaw from a ResponseReader, taking the fragment from
 * ReaderDispatcher(7) or FieldReader(7). FieldParser passes list items here with kinds 3 and 7, so
 * the kind numbers in the three reader classes must stay in step.
 */
package app.util

import app.cart.ShippingMethodsByLocationQuery
import app.cart2.CustomFieldItem
import app.cart2.ItemDetail
import app.cart2.Price
import app.cart2.ShippingDetail
import app.graphql.HomepageQuery
import app.graphql.PdpCarouselsQuery
import com.apollographql.apollo.api.internal.ResponseReader

/** Depending on [kind], reads a list item or a GraphQL response model. */
internal class FieldMapper2(
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Kind 7, which FieldParser(7) uses, has no branch of its own and lands in the else
        // branch.
        return when (kind) {
            // Kind 0 ignores its input, and the empty block yields Unit.
            0 -> {}
            2 -> {
                val it = p1 as ResponseReader.ListItemReader
                it.readObject(FieldReader(2) as (ResponseReader) -> HomepageQuery.Product)
            }

            3 -> {
                val it = p1 as ResponseReader.ListItemReader
                it.readObject(FieldReader(3) as (ResponseReader) -> PdpCarouselsQuery.Carousel)
            }

            4 -> {
                val it = p1 as ResponseReader.ListItemReader
                it.readInt()
            }

            5 -> {
                val it = p1 as ResponseReader.ListItemReader
                it.readObject(FieldReader(5) as (ResponseReader) -> ShippingMethodsByLocationQuery.ShippingMethod)
            }

            6 -> {
                val it = p1 as ResponseReader
                // A null __typename throws at the !!, while a missing price fragment is kept as
                // null.
                ItemDetail.Value(
                    __typename = it.readString(ItemDetail.Value.fields[0])!!,
                    fragments = ItemDetail.Value.Fragments(
                        price = it.readFragment(
                            ItemDetail.Value.Fragments.fields[0],
                            ReaderDispatcher(7) as (ResponseReader) -> Price
                        )
                    )
                )
            }

            else -> {
                val it = p1 as ResponseReader
                // Both __typename and the custom field fragment are required here, so a null for
                // either throws NullPointerException.
                ShippingDetail.CustomFieldsRaw(
                    __typename = it.readString(ShippingDetail.CustomFieldsRaw.FIELDS[0])!!,
                    fragments = ShippingDetail.CustomFieldsRaw.Fragments(
                        customFieldItem = it.readFragment(
                            ShippingDetail.CustomFieldsRaw.Fragments.FIELDS[0],
                            FieldReader(7) as (ResponseReader) -> CustomFieldItem
                        )!!
                    )
                )
            }
        }
    }
}
