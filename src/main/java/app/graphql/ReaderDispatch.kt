/*
 * Decodes one of nine response shapes, chosen by an integer fixed at construction. invoke switches
 * on it, casts its argument to the reader type that branch expects and builds one response model.
 * Branches 0 and 3 take a ListItemReader and the rest a ResponseReader; every index above 7 uses
 * the Price branch. Nested objects are handed to other decoders or mappers, and the only state is
 * the index, so one instance can be reused for every read of its shape.
 */
package app.graphql

import app.brand.CatalogProductResult
import app.brand.WishlistProductResult.Label
import app.cart2.CartResult
import app.cart2.CartDiscountDetail
import app.cart2.OrderDetail
import app.cart2.Price
import app.di.providers.ModelParserFunction
import ui.listeners.ReadDispatch
import com.apollographql.apollo.api.internal.ResponseReader

class ReaderDispatch(private val i: Int) : Function1<Any?, Any?> {
    override fun invoke(dispatchReader: Any?): Any? {
        when (i){
            0 -> {
                val s = dispatchReader as ResponseReader.ListItemReader
                // Each list element is read as an object by ReadDispatch(1), a class separate from
                // this one.
                val v =
                    s.readObject<ConsciousHomepageQuery.Data4>(ReadDispatch(1))
                return v
            }
            1 -> {
                val reader = dispatchReader as ResponseReader

                val mi = DesignerHomepageQuery.Product.FIELDS
                val s = reader.readString(mi[0])!!
                // The product's fragment is decoded by ReadDispatch(2) and wrapped in
                // ProductFragments; a null result throws.
                val fragment = reader.readObject<CatalogProductResult>(DesignerHomepageQuery.Product.ProductFragments.FIELDS[0], ReadDispatch(2))!!
                val v = DesignerHomepageQuery.Product.ProductFragments(fragment)

                return DesignerHomepageQuery.Product(s, v)
            }
            2 -> {
                val fieldReader = dispatchReader as ResponseReader

                val mi = HomepageQuery.Label.FIELDS
                val s = fieldReader.readString(mi[0])!!
                val s1 = fieldReader.readString(mi[1])!!
                val s2 = fieldReader.readString(mi[2])!!
                val s3 = fieldReader.readString(mi[3])!!
                // Index 4 holds the Int field; the constructor takes the fields in the order they
                // are read.
                val v = fieldReader.readInt(mi[4])!!
                // Fields 5 through 8 are optional and stay null when absent.
                val s5 = fieldReader.readString(mi[5])
                val s6 = fieldReader.readString(mi[6])
                val s7 = fieldReader.readString(mi[7])
                val s8 = fieldReader.readString(mi[8])

                return HomepageQuery.Label(s, s1, s2, s3, v, s5, s6, s7, s8)
            }
            3 ->{
                val s = dispatchReader as ResponseReader.ListItemReader
                val v: String = s.readString()
                return v
            }
            4 -> {
                val mi = Label.fields
                val reader = dispatchReader as ResponseReader

                val s = reader.readString(mi[0])!!
                val s1 = reader.readString(mi[1])!!
                val v = reader.readInt(mi[2])!!
                val s2 = reader.readString(mi[3])!!
                val s3 = reader.readString(mi[4])!!
                // Unlike branch 2, here the Int sits at index 2, strings 3 and 4 are required, and
                // only fields 5 to 8 may be null.
                val s5 = reader.readString(mi[5])
                val s6 = reader.readString(mi[6])
                val s7 = reader.readString(mi[7])
                val s8 = reader.readString(mi[8])

                return Label(s, s1, v, s2, s3, s5, s6, s7, s8)
            }
            5 -> {
                val s = dispatchReader as ResponseReader
                val mi = CartResult.FIELDS
                // Decoding of the whole cart is delegated to CartResultMapper.fromReader.
                val cartResult = CartResult.CartResultMapper.fromReader(s)

                return cartResult
            }
            6 -> {
                val reader = dispatchReader as ResponseReader
                val s = reader.readString(CartDiscountDetail.Money.FIELDS[0])!!
                // The price fragment is read by ModelParserFunction(8), cast to the function type
                // readObject expects, then wrapped in Money.Fragments.
                val price = reader.readObject<Price>(CartDiscountDetail.Money.Fragments.FIELDS[0], ModelParserFunction(8) as (ResponseReader) -> Price)!!
                val v = CartDiscountDetail.Money.Fragments(price)

                return CartDiscountDetail.Money(s, v)
            }
            7 -> {
                val reader = dispatchReader as ResponseReader
                val mi = OrderDetail.Target.FIELDS
                val s = reader.readString(mi[0])!!
                val s1 = reader.readString(mi[1])!!

                return OrderDetail.Target(s, s1)
            }
            else -> {
                val fieldReader = dispatchReader as ResponseReader
                val mi = Price.FIELDS
                // Fallback for every index not matched above; decoding is delegated to
                // Price.Mapper.first.
                val price = Price.Mapper.first(fieldReader)

                return price
            }
        }
    }
}
