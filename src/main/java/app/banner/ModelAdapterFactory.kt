/*
 * Implements one-argument readers whose job is picked by the type code. Code 0 styles a Glide
 * image request, while codes 1 through 8 and every other value build Apollo response models from a
 * ResponseReader or a list item reader. Each branch reads fields by their index in the model's
 * FIELDS array and hands nested objects, fragments and lists to further reader factories, each
 * built with its own code. Fields unwrapped with !! are required: a null there throws
 * NullPointerException, and the rest stay nullable in the built model. The caller must pass the
 * argument type that the chosen branch casts to, or a ClassCastException follows.
 */
package app.banner

import app.brand.CatalogProductResult
import app.brand.ProductLabelResult
import app.cart.CartQuery
import app.cart2.CustomItemDetail
import app.cart2.Price
import app.cart2.VariantDetail
import app.di.ProductPhotosAdapter
import app.di.providers.ResultMapper
import app.graphql.CartCarouselsQuery
import app.graphql.DesignerHomepageQuery
import app.graphql.FieldMapper
import app.graphql.ListReaderFactory
import app.graphql.ObjectReaderFactory
import app.graphql.ReaderDispatcher
import app.graphql.ResponseParser
import app.graphql.UserPreferencesQuery
import app.graphql.input.ResponseSourceType
import app.util.Dimensions
import com.apollographql.apollo.api.internal.ResponseReader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

// Image request options and response readers selected by [type]
class ModelAdapterFactory(val type: Int) : (Any) -> Any? {
    override fun invoke(p1: Any): Any? {
        val obj =
            when(this.type) {

                // Applies 8 dp rounded corners to the request and returns Unit rather than the
                // builder.
                0 -> {
                    val receiver = p1 as RequestBuilder<*>
                    val dpToPx = Dimensions.dpToPx(8.0f)
                    receiver.transform(RoundedCorners(dpToPx))
                    Unit
                }

                1 -> {

                    val reader = p1 as ResponseReader
                    val products = CartCarouselsQuery.Carousel.FIELDS
                    val str1 = reader.readString(products[0])!!
                    val str2 = reader.readString(products[1])!!
                    val str3 = reader.readString(products[2])!!
                    // Fields 0 to 3 are required, and the remaining fields may be null.
                    val bool = reader.readBoolean(products[3])!!
                    val str4 = reader.readString(products[4])
                    // A known rawValue maps to its enum constant, any unmatched string maps to
                    // UNKNOWN__, and a missing value stays null; for example, a value that no
                    // constant carries yields UNKNOWN__.
                    val sourceType =
                        if (str4 != null) {
                            val it = ResponseSourceType.values()
                            var findFirst : ResponseSourceType? = null
                            for (obj1 in it) {
                                val jsonField = obj1.rawValue
                                if (jsonField == str4) {
                                    findFirst = obj1
                                    break
                                }
                            }
                            val res = if (findFirst != null) {
                                findFirst
                            } else {
                                ResponseSourceType.UNKNOWN__
                            }
                            res
                        }
                        else {
                            null
                        }

                    val array3 = CartCarouselsQuery.Carousel.FIELDS
                    val str5 = reader.readString(array3[5])
                    val str6 = reader.readString(array3[6])

                    val productResponseField = array3[7]
                    val modelListReader = ResponseParser(0)
                    val list = reader.readList(productResponseField, modelListReader)

                    // The product list is optional as a whole, but each element is asserted
                    // non-null and cast to a cart carousel product.
                    var arrayList : List<CartCarouselsQuery.Product>? = null
                    if (list != null) {
                        arrayList = list.map { it!! as CartCarouselsQuery.Product }
                    }
                    // Constructor arguments follow FIELDS order: fields 0 to 3, then the mapped
                    // source type, fields 5 and 6, and the product list.
                    val carousel = CartCarouselsQuery.Carousel(str1, str2, str3, bool, sourceType, str5, str6, arrayList)
                    carousel

                }


                2 -> {
                    val receiver = p1 as ResponseReader
                    val fieldList = DesignerHomepageQuery.ProductEntry.FIELDS
                    // Reads the type name first, then the catalog product fragment, which must be
                    // present.
                    val str = receiver.readString(fieldList[0])!!
                    val obj2 = DesignerHomepageQuery.ProductEntry.Fragments.FIELDS
                    val fragment = obj2[0]
                    val catalogProductResult =
                        receiver.readFragment(fragment, ObjectReaderFactory(1))!! as CatalogProductResult
                    val fragments = DesignerHomepageQuery.ProductEntry.Fragments(catalogProductResult)
                    val productEntry = DesignerHomepageQuery.ProductEntry(str, fragments)
                    productEntry
                }

                3 -> {
                    val receiver = p1 as ResponseReader.ListItemReader
                    // Reads one string from a list item, and the value may be null.
                    receiver.readString()
                }

                4 -> {

                    val reader = p1 as ResponseReader
                    val products = UserPreferencesQuery.UserWishlistMetaData.FIELDS
                    val str = reader.readString(products[0])!!

                    // Both wishlist lists may be absent, which leaves null in the model, but a
                    // null element inside either list throws.
                    val list =
                        reader.readList(
                            products[1],
                            ListReaderFactory(3)
                        )

                    var arrayList: List<String>? = null

                    if (list != null) {
                        arrayList = list.map { it!! as String }
                    }

                    val list3 = reader.readList(
                        UserPreferencesQuery.UserWishlistMetaData.FIELDS[2],
                        ReaderDispatcher(3)
                    )

                    var arrayList2: List<String>? = null
                    if (list3 != null) {
                        arrayList2 = list3.map { it!! as String }
                    }
                    val userWishlistMetaData = UserPreferencesQuery.UserWishlistMetaData(str, arrayList, arrayList2)
                    userWishlistMetaData
                }


                5 -> {
                    val reader = p1 as ResponseReader.ListItemReader
                    // A null object, or one of another type, fails this cast.
                    reader.readObject(ReaderDispatcher(4)) as ProductLabelResult.Label

                }

                6 -> {

                    val reader = p1 as ResponseReader
                    val products = CartQuery.Me.FIELDS
                    val str = reader.readString(products[0])!!
                    val fragment = products[1]
                    val responseFieldMapper = NestedReaderFactory(7)
                    // The active cart may be absent, so a missing object gives a Me with a null
                    // cart.
                    val it = reader.readObject(fragment, responseFieldMapper) as CartQuery.ActiveCart?
                    val me = CartQuery.Me(str, it)
                    me
                }

                7 -> {
                    val reader = p1 as ResponseReader
                    Price.Mapper.read(reader)
                }

                8 -> {
                    val reader = p1 as ResponseReader
                    val products = CustomItemDetail.FIELDS
                    val str1 = reader.readString(products[0])!!
                    val str2 = reader.readString(products[1])!!
                    val str3 = reader.readString(products[2])!!
                    val responseField = products[3]
                    val responseFieldMapper = ProductPhotosAdapter(6)
                    // Total price and the discounted-price list are required here; unlike the
                    // other list branches, a missing list throws before mapping.
                    val totalPrice = reader.readObject(responseField, responseFieldMapper)!! as CustomItemDetail.TotalPrice
                    val str4 = reader.readString(products[4])
                    val fieldsR = products[5]
                    val productPhotosAdapter = ResultMapper(10)
                    val list = reader.readList(
                        fieldsR,
                        productPhotosAdapter
                    )!!

                    val customItemDetail = CustomItemDetail(str1, str2, str3, totalPrice, str4, list.map { it!! as CustomItemDetail.DiscountedPricePerQuantity })
                    customItemDetail
                }

                else -> {
                    // Every type code not listed above, including negative codes, reads a
                    // VariantDetail.Custom with an optional list of custom fields.
                    val reader = p1 as ResponseReader
                    val array = VariantDetail.Custom.FIELDS
                    val str = reader.readString(array[0])!!
                    val responseField = array[1]
                    val modelListReader = FieldMapper(8)
                    val list = reader.readList(
                        responseField,
                        modelListReader
                    )
                    val customFields = list?.map { it!! as VariantDetail.CustomField }

                    val custom = VariantDetail.Custom(str, customFields)
                    custom

                }
            }
        return obj
    }
}
