/*
 * Maps one input to one value through the branch that kind selects. Most branches read a GraphQL
 * response object from an Apollo ResponseReader into a generated model, handing nested objects,
 * lists and fragments to other numbered mappers. Two branches inspect a RecyclerView instead.
 * Inputs are cast to the type each branch expects, so pairing a kind with the wrong input throws
 * ClassCastException.
 */
package app.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brand.ProductResult
import app.cart2.CartAddress
import app.cart2.CartResult
import app.cart2.OrderDetail
import app.cart2.Price
import app.cart2.ShippingDetail
import app.data.ResultMapper
import app.graphql.DesignerHomepageQuery
import app.graphql.HomepageQuery
import app.graphql.ObjectReaderDispatch
import app.graphql.ReaderMapperB
import app.graphql.ResponseFieldMapper
import app.graphql.ResponseMapper2
import app.graphql.ShippingMethodDetailsQuery
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Several single-argument mappers in one class; [kind] selects the one that runs.
 */
class ResponseMapper(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // Any kind other than 0 to 7 reads ShippingDetail.Details.
        return when (kind) {
            0 -> {
                // True for a RecyclerView laid out by a vertical LinearLayoutManager.
                val recyclerView = input as RecyclerView
                val manager = recyclerView.layoutManager as? LinearLayoutManager
                // A null layout manager, or one that is not a LinearLayoutManager, gives false
                // rather than throwing.
                manager != null && manager.orientation == LinearLayoutManager.VERTICAL
            }
            1 -> {
                val reader = input as ResponseReader.ListItemReader
                // ObjectReaderDispatch(0) reads the nested object, which must be a
                // DesignerHomepageQuery.Item.
                reader.readObject(ObjectReaderDispatch(0)) as DesignerHomepageQuery.Item
            }
            2 -> {
                val reader = input as ResponseReader
                val fields = HomepageQuery.Page.RESPONSE_FIELDS
                val first = reader.readString(fields[0])!!
                val second = reader.readString(fields[1])!!
                // count is read third but passed first to Page, because reads must follow
                // RESPONSE_FIELDS order, not the constructor's parameter order.
                val count = reader.readInt(fields[2])!!
                // The list is required, and each element must be non-null, or the map below
                // throws.
                val entries = reader.readList(fields[3], ReaderMapperB(1))!!
                HomepageQuery.Page(count, first, second, entries.map { it!! as HomepageQuery.Entry })
            }
            3 -> {
                val reader = input as ResponseReader.ListItemReader
                reader.readObject(ObjectReaderDispatch(2)) as ShippingMethodDetailsQuery.Item
            }
            4 -> {
                val recyclerView = input as RecyclerView
                // Gives null when no adapter is set.
                recyclerView.adapter
            }
            5 -> {
                val reader = input as ResponseReader
                val fields = ProductResult.Details.RESPONSE_FIELDS
                val first = reader.readString(fields[0])!!
                // The custom scalar's value is cast to String, so a null value or a value of
                // another type throws.
                val customValue = reader.readCustomType(fields[1] as ResponseField.CustomTypeField)!! as String
                val third = reader.readString(fields[2])!!
                val fourth = reader.readString(fields[3])!!
                ProductResult.Details(first, customValue, third, fourth)
            }
            6 -> {
                val reader = input as ResponseReader.ListItemReader
                reader.readObject(ResponseFieldMapper(5)) as CartResult.Item
            }
            7 -> {
                val reader = input as ResponseReader
                val first = reader.readString(OrderDetail.Details.RESPONSE_FIELDS[0])!!
                // The fragment is required, and the result of ResultMapper(8) must be a Price.
                val price = reader.readFragment(OrderDetail.Details.Fragments.RESPONSE_FIELDS[0], ResultMapper(8))!! as Price
                OrderDetail.Details(first, OrderDetail.Details.Fragments(price))
            }
            else -> {
                val reader = input as ResponseReader
                val first = reader.readString(ShippingDetail.Details.RESPONSE_FIELDS[0])!!
                // The fragment is required, and the result of ResponseMapper2(7) must be a
                // CartAddress.
                val address = reader.readFragment(ShippingDetail.Details.Fragments.RESPONSE_FIELDS[0], ResponseMapper2(7))!! as CartAddress
                ShippingDetail.Details(first, ShippingDetail.Details.Fragments(address))
            }
        }
    }
}
