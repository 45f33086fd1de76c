/*
 * Turns one Apollo response value into a model object and picks the conversion by the index fixed
 * at construction. invoke casts its argument to the type that index expects, so pairing an index
 * with the wrong kind of value fails with ClassCastException. Most branches read fields by
 * position from the target type's field array, so each array's order must match the reads here.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
import app.brand.CatalogProductResult
import app.cart.CreateCartMutation
import app.cart2.CartResult as CartDetails
import app.cart2.CartDiscountDetail
import app.cart2.ItemDetail
import app.cart2.Price
import app.graphql.input.ImageInfo as BrandKind
import app.graphql.HomepageQuery as CartView
import com.dratero.shop.core.model.remote.ProductShortData

/**
 * Reads one response object; [index] selects which object is read.
 */
class ReaderDispatcher(
    @JvmField val index: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (index) {
        1 -> CatalogProductResult(p1 as ResponseReader)
        2 -> {
            val reader = p1 as ResponseReader
            val fields = CartView.Brand2.FIELDS
            val typename = reader.readString(fields[0])!!
            // The custom scalar comes back as Any and is cast to String. Only the fourth field is
            // read as nullable, and kind is converted only when a raw string is present.
            val customValue = reader.readCustomType<Any>(fields[1] as ResponseField.CustomTypeField)!! as String
            val text = reader.readString(fields[2])!!
            val kindValue = reader.readString(fields[3])
            val kind = if (kindValue != null) BrandKind.fromRawValue(kindValue) else null
            CartView.Brand2(typename, customValue, text, kind)
        }
        // The wishlist metadata's id lists (ModelAdapterFactory) read their items as strings.
        3 -> (p1 as ResponseReader.ListItemReader).readString()
        // Unlike the other branches, this one takes a ProductShortData model rather than a reader
        // and returns its slug.
        4 -> (p1 as ProductShortData).productSlug
        5 -> {
            val reader = p1 as ResponseReader
            val typename = reader.readString(CreateCartMutation.CreateMyCart.responseFields[0])!!
            val cart = reader.readFragment(CreateCartMutation.CreateMyCart.Fragments.responseFields[0]) { CartDetails(it) }!!
            val fragments = CreateCartMutation.CreateMyCart.Fragments(cart)
            CreateCartMutation.CreateMyCart(typename, fragments)
        }
        6 -> {
            val reader = p1 as ResponseReader
            val fields = CartDiscountDetail.Value.FIELDS
            val typename = reader.readString(fields[0])!!
            val text = reader.readString(fields[1])!!
            // Neither fragment result is asserted, so a value may carry primary, secondary, both
            // or neither. In the absolute branch each list item becomes a Money built from the
            // Price fragment, and map { it!! } rejects null items before the list is copied into
            // an ArrayList.
            val primary = reader.readFragment(fields[2]) { r ->
                val absolute = CartDiscountDetail.AsAbsoluteDiscountValue.FIELDS
                CartDiscountDetail.AsAbsoluteDiscountValue(r.readString(absolute[0])!!, r.readString(absolute[1])!!,
                    ArrayList(r.readList(absolute[2]) { item -> item.readObject { m ->
                        CartDiscountDetail.Money(m.readString(CartDiscountDetail.Money.FIELDS[0])!!, CartDiscountDetail.Money.Fragments(
                            m.readFragment(CartDiscountDetail.Money.Fragments.FIELDS[0]) { Price.Mapper.read(it) }!!))
                    } }!!.map { it!! }))
            }
            val secondary = reader.readFragment(fields[3]) { r ->
                val relative = CartDiscountDetail.AsRelativeDiscountValue.FIELDS
                CartDiscountDetail.AsRelativeDiscountValue(r.readString(relative[0])!!, r.readString(relative[1])!!, r.readInt(relative[2])!!)
            }
            CartDiscountDetail.Value(typename, text, primary, secondary)
        }
        else -> ItemDetail.ItemDetailMapper.map(p1 as ResponseReader)
    }
}
