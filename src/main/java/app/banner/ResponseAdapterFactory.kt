/*
 * Provides one-argument readers chosen by the type code. Code 0 takes the message id from an
 * Iterable embedded message, and the other codes build Apollo models for brands, navigation,
 * wishlist, currency, cart and item state. Models that hold a fragment are built by reading the
 * __typename field and then a required fragment through another reader factory, which is wrapped
 * in the model's Fragments holder. Fields unwrapped with !! must be present, or
 * NullPointerException is thrown.
 */
package app.banner

import app.brand.BrandDataResult
import app.brand.CatalogProductResult
import app.brand.HomePageBrandResult
import app.brand.WishlistBrandResult
import app.cart.SetShippingMethodMutation
import app.cart2.CartResult
import app.cart2.ItemDetail
import app.cart2.Price
import app.graphql.ConsciousHomepageQuery
import app.graphql.FragmentReaderFactory
import app.graphql.ModelReaderFactory
import app.graphql.NavigationItemsQuery
import app.graphql.ResponseFieldReaderFactory
import app.graphql.WishlistBrandsQuery
import app.util.FieldReader
import com.apollographql.apollo.api.internal.ResponseReader
import com.iterable.iterableapi.IterableEmbeddedMessage

// Response readers selected by [type]
class ResponseAdapterFactory(val type: Int) : (Any) -> Any? {

    override fun invoke(p1: Any): Any? {
        when (this.type) {
            0 -> {
                val message = p1 as IterableEmbeddedMessage
                val result = message.metadata.messageId
                return result
            }
            1 -> {
                val responseReader = p1 as ResponseReader
                val __typename = responseReader.readString(ConsciousHomepageQuery.BrandRef.FIELDS[0])!!
                val responseField = ConsciousHomepageQuery.BrandRef.Fragments.FIELDS[0]
                // The brand data fragment must be present; a null fragment throws before the cast.
                val fragmentReader = responseReader.readFragment(responseField, FragmentReaderFactory(0))!!
                val brandDataResult = fragmentReader as BrandDataResult
                val fragments2 =
                    ConsciousHomepageQuery.BrandRef.Fragments(brandDataResult)
                val BrandRef = ConsciousHomepageQuery.BrandRef(__typename, fragments2)
                return BrandRef
            }

            2 -> {
                val responseReader = p1 as ResponseReader
                // Mapping is left entirely to the brand mapper.
                val gsonBrand =
                    HomePageBrandResult.BrandMapper.map(responseReader)
                return gsonBrand
            }

            3 -> {
                val reader = p1 as ResponseReader.ListItemReader
                // Reads one navigation link from a list item; a null object fails the cast to the
                // non-null type.
                val obj = reader.readObject(ModelReaderFactory(2))
                val obj2 = obj as NavigationItemsQuery.NavigationLink
                return obj2
            }


            4 -> {
                val responseReader = p1 as ResponseReader
                val __typename = responseReader.readString(WishlistBrandsQuery.WishlistBrandItem.FIELDS[0])!!
                val responseField = WishlistBrandsQuery.WishlistBrandItem.Fragments.FIELDS[0]
                val obj = FragmentReaderFactory(3)
                // Follows the same typename-then-fragment pattern as code 1, here with the
                // wishlist brand fragment.
                val reader = responseReader.readFragment(responseField, obj)!!
                val wishlistBrand = reader as WishlistBrandResult
                val f0List =
                    WishlistBrandsQuery.WishlistBrandItem.Fragments(wishlistBrand)
                val item = WishlistBrandsQuery.WishlistBrandItem(__typename, f0List)
                return item
            }

            5 -> {
                val responseReader = p1 as ResponseReader
                // All four currency fields are required; they are read in FIELDS order 0 to 3 and
                // passed to the constructor in that order.
                val fields = CatalogProductResult.Currency.FIELDS
                val it = responseReader.readString(fields[0])!!
                val responseField = fields[1]
                val obj2 = responseReader.readString(responseField)!!
                val responseField2 = fields[2]
                val obj3 = responseReader.readString(responseField2)!!
                val responseField3 = fields[3]
                val str = responseReader.readString(responseField3)!!
                val currency = CatalogProductResult.Currency(it, obj2, obj3, str)
                return currency
            }


            6 -> {
                val reader = p1 as ResponseReader
                val str2 = reader.readString(SetShippingMethodMutation.UpdateMyCart.FIELDS[0])!!
                val array = SetShippingMethodMutation.UpdateMyCart.Fragments.FIELDS
                val responseField = array[0]
                val responseFieldMapper = ResponseFieldReaderFactory(5)
                // The cart fragment is required and is read through a reader factory with code 5.
                val obj2 = reader.readFragment(responseField, responseFieldMapper)!! as CartResult
                val fragments = SetShippingMethodMutation.UpdateMyCart.Fragments(obj2)
                val updateMyCart = SetShippingMethodMutation.UpdateMyCart(str2, fragments)
                return updateMyCart
            }

            7 -> {
                val reader = p1 as ResponseReader
                val array = ItemDetail.State.FIELDS
                val str2 = reader.readString(array[0])!!
                val responseField = array[1]
                val fieldDispatch = FieldReader(6)
                // The localized name may be absent, so the state can carry a null name.
                val obj2 = reader.readObject(responseField, fieldDispatch)
                val state = obj2 as ItemDetail.LocalizedName?
                val itemDetail = ItemDetail.State(str2, state)
                return itemDetail
            }

            else -> {

                // Every code not handled above, including negative codes and codes from 8 upward,
                // reads a Price.
                val reader = p1 as ResponseReader
                return Price.Mapper.read(reader)
            }
        }
    }
}
