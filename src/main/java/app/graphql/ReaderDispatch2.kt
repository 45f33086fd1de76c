package app.graphql

import app.brand.AuthResult
import app.brand.BrandDataResult
import app.brand.WishlistBrandResult
import app.cart.SetShippingMethodAndCountryMutation.UpdateMyCart
import app.cart2.CartDiscountDetail
import app.cart2.CartResult
import app.cart2.DiscountDetail.CartDiscount
import app.cart2.Price
import app.di.providers.DispatchLambda
import com.apollographql.apollo.api.internal.ResponseReader
import k2.SQLiteConnection

/**
 * Each id selects one response shape to build from the argument; the argument type depends on the
 * id, so a mismatched id fails with a ClassCastException at the cast.
 */
class ReaderDispatch2(val id: Int) : Function1<Any, Any?> {
    override fun invoke(it: Any): Any? {
        when (id) {
            0 -> return BrandDataResult.BrandDataResultParser.read(it as ResponseReader)
            1 -> return AuthResult.AuthResultParser.read(it as ResponseReader)
            2 -> {
                val reader = it as ResponseReader
                val l = MiscellaneousQuery.PaymentAndShipping.Companion.fields
                return MiscellaneousQuery.PaymentAndShipping(
                    reader.readString(l[0])!!,
                    reader.readString(l[1])!!,
                    reader.readString(l[2])!!
                )
            }
            3 -> return WishlistBrandResult.Mapper.fromReader(it as ResponseReader)
            4 -> {
                // Counts all favourite product rows; a null or absent result row yields null
                // instead of zero.
                val select = (it as SQLiteConnection).prepare("SELECT COUNT(*) FROM FavouriteProduct")
                return try {
                    if (select.step() && !select.isNull(0)) select.getLong(0).toInt() else null
                } finally {
                    select.close()
                }
            }
            5 -> {
                val reader = it as ResponseReader
                val l = BrandDataResult.Label.Companion.RESPONSE_FIELDS
                // fields are read in declaration order, the constructor takes the number first
                val firstValue = reader.readString(l[0])!!
                val secondValue = reader.readString(l[1])!!
                // The third field is read through a helper instead of reader.a, unlike the other
                // fields of this label.
                val intValue = androidx.fragment.app.o_2.a(reader, l[2])
                val fourthValue = reader.readString(l[3])
                val fifthValue = reader.readString(l[4])!!
                val sixthValue = reader.readString(l[5])!!
                val seventhValue = reader.readString(l[6])
                // Argument order differs from read order: the third field read goes first, then
                // the first two, then the rest.
                return BrandDataResult.Label(
                    intValue,
                    firstValue,
                    secondValue,
                    fourthValue,
                    fifthValue,
                    sixthValue,
                    seventhValue
                )
            }
            6 -> {
                val reader = it as ResponseReader
                return UpdateMyCart(
                    reader.readString(UpdateMyCart.Companion.RESPONSE_FIELDS[0])!!,
                    UpdateMyCart.Fragments(reader.readFragment(UpdateMyCart.Fragments.Companion.RESPONSE_FIELDS[0], DispatchLambda(9))!! as CartResult)
                )
            }
            7 -> {
                val reader = it as ResponseReader
                return CartDiscount(
                    reader.readString(CartDiscount.Companion.fields[0])!!,
                    CartDiscount.CartDiscountFragments(
                        reader.readFragment(CartDiscount.CartDiscountFragments.Companion.fields[0], ResponseReader(10))!! as CartDiscountDetail
                    )
                )
            }
            else -> {
                val reader = it as ResponseReader
                // This branch also catches every id above 7, so an unknown id is read as a Price
                // instead of failing.
                val l = Price.FIELDS
                return Price.Mapper.read(reader)
            }
        }
    }
}
