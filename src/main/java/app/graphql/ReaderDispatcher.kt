package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
import app.brand.CatalogProductResult
import app.cart.CreateCartMutation
import app.cart2.CartDetails
import app.cart2.CartDiscountDetail
import app.cart2.ItemDetail
import app.mapping.ResponseReaders
import app.parsing.FieldReaderDispatcher
import app.graphql.ResponseReaderDispatcher
import app.reading.FragmentReaderDispatcher
import app.type.BrandKind
import com.dratero.shop.core.model.remote.ProductShortData

/**
 * Reads one response object; [index] selects which object is read.
 */
class ReaderDispatcher(
    @JvmField val index: Int
) : (Any?) -> Any? {
    /**
     * Each index maps to one response type; the caller must pass the matching reader or value, or
     * the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> (p1 as ResponseReader.ListItemReader).a(ResponseReaders(2)) as MessageSink.Item
        1 -> CatalogProductResult.fromReader(p1 as ResponseReader)
        2 -> {
            val reader = p1 as ResponseReader
            val fields = CartView.Brand2.fields
            // The required fields use !!, so a null from the reader throws; only kind is optional.
            val typename = reader.readString(fields[0])!!
            val customValue = reader.readCustomType(fields[1] as ResponseField.CustomTypeField)!! as String
            val text = reader.readString(fields[2])!!
            val kindValue = reader.readString(fields[3])
            // A null raw kind stays null instead of being passed to BrandKind.fromRawValue.
            val kind = if (kindValue != null) BrandKind.fromRawValue(kindValue) else null
            CartView.Brand2(typename, customValue, text, kind)
        }
        3 -> {
            val reader = p1 as ResponseReader
            val fields = AppScreenHost.Node.fields
            val typename = reader.readString(fields[0])!!
            val first = reader.readString(fields[1])!!
            val second = reader.readString(fields[2])
            val third = reader.readString(fields[3])!!
            val flag = reader.readBoolean(fields[4])!!
            val firstCustom = reader.readCustomType(fields[5] as ResponseField.CustomTypeField)!! as String
            val secondCustom = reader.readCustomType(fields[6] as ResponseField.CustomTypeField)!! as String
            // The nested details object is read with a separate ResponseReaders(5).
            val details = reader.readObject(fields[7], ResponseReaders(5))!! as AppScreenHost.Details
            AppScreenHost.Node(typename, first, second, third, flag, firstCustom, secondCustom, details)
        }
        // Not a reader: this branch takes a ProductShortData and returns its slug.
        4 -> (p1 as ProductShortData).productSlug
        5 -> {
            val reader = p1 as ResponseReader
            val typename = reader.readString(CreateCartMutation.CreateMyCart.fields[0])!!
            // The cart body arrives as a fragment, read through the Fragments field list rather
            // than the outer fields.
            val cart = reader.readFragment(CreateCartMutation.CreateMyCart.Fragments.fields[0], FragmentReaderDispatcher(5))!! as CartDetails
            val fragments = CreateCartMutation.CreateMyCart.Fragments(cart)
            CreateCartMutation.CreateMyCart(typename, fragments)
        }
        6 -> {
            val reader = p1 as ResponseReader
            val fields = CartDiscountDetail.Value.fields
            val typename = reader.readString(fields[0])!!
            val text = reader.readString(fields[1])!!
            // Both discount parts are nullable, so missing objects are kept as null.
            val primary = reader.readFragment(fields[2], FieldReaderDispatcher(5)) as CartDiscountDetail.Primary?
            val secondary = reader.readFragment(fields[3], ResponseReaderDispatcher(7)) as CartDiscountDetail.Secondary?
            CartDiscountDetail.Value(typename, text, primary, secondary)
        }
        else -> ItemDetail.fromReader(p1 as ResponseReader)
    }
}
