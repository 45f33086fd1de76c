/*
 * Turns one input into one value, with the integer given at construction choosing the conversion.
 * Most branches cast the input to a ResponseReader and build a response type by reading its field
 * list in order. One branch joins a map entry into text, and every unlisted index casts the input
 * to BrandData. An input of the wrong type for the chosen branch throws ClassCastException.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.dratero.shop.core.model.remote.BrandData
import app.brand.ProductResult
import app.cart2.CartResult
import app.cart2.ItemDetail
import app.cart2.OrderDetail

// Reader callbacks and small mappers, selected by index.
class MappingFunction(private val index: Int) : Function1<Any?, Any?> {

    /**
     * Indexes 1 and 2 fall to the else branch, as does any index not listed.
     */
    override fun invoke(p1: Any?): Any? = when(index) {
        4 -> {
            // For an entry with key "size" and value [S, M] this yields "size: S, M", since
            // joinToString separates elements with a comma and a space.
            val entry = p1 as Map.Entry<*, *>
            "${entry.key as String}: ${(entry.value as List<*>).joinToString()}"
        }

        5 -> {
            val reader = p1 as ResponseReader
            val fields = ProductResult.Mapping.FIELDS
            // Fields 0 and 2 are required and throw NullPointerException through !! when absent,
            // while fields 1 and 3 may stay null.
            ProductResult.Mapping(
                reader.readString(fields[0])!!,
                reader.readString(fields[1]),
                reader.readString(fields[2])!!,
                reader.readString(fields[3]),
            )
        }

        6 -> {
            val reader = p1 as ResponseReader
            val fields = CartResult.Target.FIELDS
            CartResult.Target(
                reader.readString(fields[0])!!,
                reader.readString(fields[1])!!
            )
        }

        7 -> {
            val reader = p1 as ResponseReader
            OrderDetail.LineItem(
                reader.readString(OrderDetail.LineItem.FIELDS[0])!!,
                OrderDetail.LineItem.Fragments(
                    reader.readFragment(OrderDetail.LineItem.Fragments.FIELDS[0], ReaderDispatcher(7))!! as ItemDetail
                )
            )
        }

        0 -> {
            val reader = p1 as ResponseReader
            val fields = AlertBannersQuery.AlertBannerData.RESPONSE_FIELDS
            AlertBannersQuery.AlertBannerData(
                reader.readString(fields[0])!!,
                reader.readString(fields[1])!!,
                reader.readString(fields[2])!!,
                reader.readString(fields[3])!!,
                reader.readString(fields[4])!!
            )
        }

        3 -> {
            val reader = p1 as ResponseReader
            val fields = UpdateAccountMutation.UpdateAccountResult.RESPONSE_FIELDS
            UpdateAccountMutation.UpdateAccountResult(
              typename = reader.readString(fields[0])!!,
              language = reader.readString(fields[1])!!
            )
        }

      else -> {
            val source = p1 as BrandData
            // This version's brand holds no separate display name, so the plain name is used.
            source.name
        }
    }
}
