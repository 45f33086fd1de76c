package app.graphql

import app.brand.CatalogProductResult
import app.cart.CreateCartMutation
import app.cart2.CartDetails
import app.cart2.CartDiscountDetail
import app.cart2.ItemDetail
import app.mapping.ResponseReaders
import app.parsing.FieldReaderDispatcher
import app.parsing.ResponseReaderDispatcher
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
        0 -> (p1 as u4.i_2.a_2).a(ResponseReaders(2)) as MessageSink.Item
        1 -> CatalogProductResult.fromReader(p1 as u4.i_2)
        2 -> {
            val reader = p1 as u4.i_2
            val fields = CartView.Brand2.fields
            // The required fields use !!, so a null from the reader throws; only kind is optional.
            val typename = reader.a(fields[0])!!
            val customValue = reader.c(fields[1] as s4.q_2.d_2)!! as String
            val text = reader.a(fields[2])!!
            val kindValue = reader.a(fields[3])
            // A null raw kind stays null instead of being passed to BrandKind.fromRawValue.
            val kind = if (kindValue != null) BrandKind.fromRawValue(kindValue) else null
            CartView.Brand2(typename, customValue, text, kind)
        }
        3 -> {
            val reader = p1 as u4.i_2
            val fields = AppScreenHost.Node.fields
            val typename = reader.a(fields[0])!!
            val first = reader.a(fields[1])!!
            val second = reader.a(fields[2])
            val third = reader.a(fields[3])!!
            val flag = reader.d(fields[4])!!
            val firstCustom = reader.c(fields[5] as s4.q_2.d_2)!! as String
            val secondCustom = reader.c(fields[6] as s4.q_2.d_2)!! as String
            // The nested details object is read with a separate ResponseReaders(5).
            val details = reader.f(fields[7], ResponseReaders(5))!! as AppScreenHost.Details
            AppScreenHost.Node(typename, first, second, third, flag, firstCustom, secondCustom, details)
        }
        // Not a reader: this branch takes a ProductShortData and returns its slug.
        4 -> (p1 as ProductShortData).productSlug
        5 -> {
            val reader = p1 as u4.i_2
            val typename = reader.a(CreateCartMutation.CreateMyCart.fields[0])!!
            // The cart body arrives as a fragment, read through the Fragments field list rather
            // than the outer fields.
            val cart = reader.h(CreateCartMutation.CreateMyCart.Fragments.fields[0], FragmentReaderDispatcher(5))!! as CartDetails
            val fragments = CreateCartMutation.CreateMyCart.Fragments(cart)
            CreateCartMutation.CreateMyCart(typename, fragments)
        }
        6 -> {
            val reader = p1 as u4.i_2
            val fields = CartDiscountDetail.Value.fields
            val typename = reader.a(fields[0])!!
            val text = reader.a(fields[1])!!
            // Both discount parts are nullable, so missing objects are kept as null.
            val primary = reader.h(fields[2], FieldReaderDispatcher(5)) as CartDiscountDetail.Primary?
            val secondary = reader.h(fields[3], ResponseReaderDispatcher(7)) as CartDiscountDetail.Secondary?
            CartDiscountDetail.Value(typename, text, primary, secondary)
        }
        else -> ItemDetail.fromReader(p1 as u4.i_2)
    }
}
