/*
 * Groups several one-argument mappers chosen by kind, most of which build generated GraphQL result
 * objects. Kinds 1 and 5 to 8 first read a required typename string, then fill the remaining
 * fields or fragments. Nested reads use further kind-based mapper instances such as
 * FragmentReader, FragmentMapper, ObjectMapper, QueryMapper and ModelAdapterFactory. Kind 0 and
 * the default case only project a property of BrandData or HomePageCardData. An argument of the
 * wrong type for the kind fails with ClassCastException.
 */
package app.brands.carousel

import app.cart2.CartResult
import app.cart2.CustomItemDetail
import app.cart2.OrderDetail
import app.cart2.Price
import app.cart2.VariantDetail
import com.dratero.shop.core.model.remote.BrandData
import app.brand.BrandDataResult
import app.brand.ProductResult
import app.brand.WishlistItemBasic
import app.home2.HomePageCardData
import mappers.FragmentMapper
import mappers.ObjectMapper
import app.graphql.AddWishlistItemMutation
import app.graphql.HomepageQuery
import queries.QueryMapper
import util.FragmentReader
import app.banner.ModelAdapterFactory

class ResponseFieldMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val it = p1 as BrandData
                return it.products
            }
            1 -> {
                val reader = p1 as u4.i
                // The !! makes a missing typename throw NullPointerException, so no partial object
                // is built.
                val typename: String = reader.a(AddWishlistItemMutation.AddToWishlist.FIELDS[0])!!
                // The wishlist fragment is read with FragmentReader kind 1 and cast to
                // WishlistItemBasic; a null result also throws at !!.
                val wishlistItem = reader.h(
                    AddWishlistItemMutation.AddToWishlist.Fragments.FIELDS[0],
                    FragmentReader(1)
                )!! as WishlistItemBasic
                val fragments = AddWishlistItemMutation.AddToWishlist.Fragments(wishlistItem)
                return AddWishlistItemMutation.AddToWishlist(typename, fragments)
            }
            2 -> {
                val reader = p1 as u4.i
                // The whole read is left to BrandDataResult.Mapper.
                return BrandDataResult.Mapper.read(reader)
            }
            3 -> {
                val reader = p1 as u4.i.a
                // The value produced with ModelAdapterFactory kind 2 is cast to
                // HomepageQuery.Item, so any other result type throws ClassCastException.
                return reader.a(ModelAdapterFactory(2)) as HomepageQuery.Item
            }
            4 -> {
                val reader = p1 as u4.i.a
                return reader.readString()
            }
            5 -> {
                val reader = p1 as u4.i
                // Fields are read in declared order: typename from field 0, then animals, people,
                // planet and overall from fields 1 to 4, each through the same helper.
                val fields = ProductResult.Scores.FIELDS
                val typename: String = reader.a(fields[0])!!
                val animals = androidx.fragment.app.o.a(reader, fields[1])
                val people = androidx.fragment.app.o.a(reader, fields[2])
                val planet = androidx.fragment.app.o.a(reader, fields[3])
                val overall = androidx.fragment.app.o.a(reader, fields[4])
                return ProductResult.Scores(typename, animals, people, planet, overall)
            }
            6 -> {
                val reader = p1 as u4.i
                val typename: String = reader.a(CartResult.CustomLineItemTotalPrice.FIELDS[0])!!
                // The price fragment comes from FragmentMapper kind 7 and is required. Kind 7
                // below builds the custom line item fragment the same way with FragmentMapper kind
                // 8.
                val price = reader.h(
                    CartResult.CustomLineItemTotalPrice.Fragments.FIELDS[0],
                    FragmentMapper(7)
                )!! as Price
                val fragments = CartResult.CustomLineItemTotalPrice.Fragments(price)
                return CartResult.CustomLineItemTotalPrice(typename, fragments)
            }
            7 -> {
                val reader = p1 as u4.i
                val typename: String = reader.a(OrderDetail.CustomLineItem.FIELDS[0])!!
                val customItemDetail = reader.h(
                    OrderDetail.CustomLineItem.Fragments.FIELDS[0],
                    FragmentMapper(8)
                )!! as CustomItemDetail
                val fragments = OrderDetail.CustomLineItem.Fragments(customItemDetail)
                return OrderDetail.CustomLineItem(typename, fragments)
            }
            8 -> {
                val reader = p1 as u4.i
                val fields = VariantDetail.Result.FIELDS
                val typename: String = reader.a(fields[0])!!
                // Attributes may be absent and stay null, while amount is required and throws at
                // !! when missing.
                val attributes = reader.f(fields[1], ObjectMapper(10)) as VariantDetail.Attributes?
                val amount = reader.f(fields[2], QueryMapper(8))!! as VariantDetail.Amount
                return VariantDetail.Result(typename, attributes, amount)
            }
            else -> {
                // Every kind not listed above, negative values included, lands here and returns
                // the card title.
                val it = p1 as HomePageCardData
                return it.title
            }
        }
    }
}
