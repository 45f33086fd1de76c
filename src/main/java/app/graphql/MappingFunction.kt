package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.dratero.shop.core.model.remote.BrandData
import app.commands.ResponseFieldReader
import app.brand.ProductResult
import app.cart2.CartResult
import app.cart2.OrderDetail

// Reader callbacks and small mappers, selected by index.
class MappingFunction(private val index: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when(index) {
        4 -> {
            // Formats one map entry as "key: a, b, c"; the key must be a String and the value a
            // List.
            val entry = p1 as Map.Entry<*, *>
            "${entry.key as String}: ${(entry.value as List<*>).joinToString()}"
        }

        5 -> {
            val reader = p1 as ResponseReader
            val fields = ProductResult.Mapping.FIELDS
            ProductResult.Mapping(
                typename = reader.readString(fields[0])!!,
                translation = reader.readString(fields[1]),
                value = reader.readString(fields[2])!!,
                symbol = reader.readString(fields[3]),
            )
        }

        6 -> {
            val reader = p1 as ResponseReader
            val fields = CartResult.Target.FIELDS
            CartResult.Target(
                typename = reader.readString(fields[0])!!,
                type = reader.readString(fields[1])!!
            )
        }

        7 -> {
            val reader = p1 as ResponseReader
            OrderDetail.LineItem(
                typename = reader.readString(OrderDetail.LineItem.FIELDS[0])!!,
                fragments = OrderDetail.LineItem.ItemDetailFragments(
                    itemDetail = reader.readFragment(OrderDetail.LineItem.ItemDetailFragments.FIELDS[0], ReaderDispatcher(7))!!
                )
            )
        }

        8 -> {
            val itemReader = p1 as ResponseReader.ListItemReader
            // Reads each element of a list through the reader callback at index 8.
            itemReader.readObject(ResponseFieldReader(8))
        }

        0 -> {
            val reader = p1 as ResponseReader
            val fields = AlertBannersQuery.AlertBannerData.RESPONSE_FIELDS
            AlertBannersQuery.AlertBannerData(
                typename = reader.readString(fields[0])!!,
                bgColor = reader.readString(fields[1])!!,
                textColor = reader.readString(fields[2])!!,
                content = reader.readString(fields[3])!!,
                linkUrl = reader.readString(fields[4])!!
            )
        }

        // Indexes 1 and 2 read list items through different mapper classes, both created with
        // argument 1.
        1 -> p1.let { p1 as ResponseReader.ListItemReader }.a(FieldMapper(1))
        2 -> p1.let { p1 as ResponseReader.ListItemReader }.a(ReaderMapperB(1))
        3 -> {
            val reader = p1 as ResponseReader
            val fields = UpdateAccountMutation.UpdateAccountResult.RESPONSE_FIELDS
            UpdateAccountMutation.UpdateAccountResult(
              typename = reader.readString(fields[0])!!,
              language = reader.readString(fields[1])!!
            )
        }

      else -> {
            // Any index not listed falls through to here, so the input must be a BrandData.
            val source = p1 as BrandData
            // Uses the display name unless it is blank or empty, in which case the plain name is
            // used.
            source.displayName.takeUnless { it.isBlank() } ?: source.name
        }
    }
}
