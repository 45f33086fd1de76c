/*
 * Builds typed response objects from an Apollo ResponseReader, or pulls a value out of a plain
 * object, with one Function1 type covering many shapes. invoke casts its argument to what the
 * selected branch expects and reads fields from the relevant FIELDS array by position. Fragment
 * results are wrapped in the owning type's Fragments class. Each branch reads its fields in array
 * order, so the order of reads and the layout of those FIELDS arrays have to match.
 */
package app.graphql

import app.brand.BrandDataResult
import app.brand.ProductItem
import app.brand.WishlistProductResult as WishlistProduct
import app.cart2.CartResult
import app.cart2.CustomFieldItem
import app.cart2.OrderDetail
import app.cart2.ShippingDetail
import app.dispatch3.CategoryTree
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one response object or value; the branch is chosen by [kind].
 */
class ResponseMapper3(val kind: Int) : Function1<Any, Any?> {
    /**
     * The argument is cast per branch, so passing the wrong kind of object for the given kind
     * throws ClassCastException. Required fields are asserted with !!, so a null in any of them
     * throws NullPointerException.
     */
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            // Builds CartCarouselsQuery.Product from its type name and its ProductItem fragment,
            // read here with readObject on the fragment field.
            0 -> {
                val reader = p1 as ResponseReader
                val field1 = CartCarouselsQuery.Product.FIELDS
                val result1 = reader.readString(field1[0])!!
                val responseFields = CartCarouselsQuery.Product.Fragments.FIELDS
                val mapper2 = { r: ResponseReader -> ProductItem.map(r) }
                // The fragment object is read through the ProductItem mapper.
                val result2 = reader.readObject(responseFields[0], mapper2)!!
                val ret = (result2 as ProductItem)
                val item = CartCarouselsQuery.Product.Fragments(ret)
                CartCarouselsQuery.Product(result1, item)
            }
            // Builds DesignerHomepageQuery.MeetBrandData from its type name and a BrandDataResult
            // fragment.
            1 -> {
                val reader = p1 as ResponseReader
                val field1 = DesignerHomepageQuery.MeetBrandData.FIELDS
                val result1 = reader.readString(field1[0])!!
                val responseFields =
                    DesignerHomepageQuery.MeetBrandData.MeetBrandFragments.FIELDS
                // The brand card fragment is read through its own mapper.
                val mapper2 = { r: ResponseReader -> BrandDataResult(r) }

                val result2 = reader.readObject(responseFields[0], mapper2)!!

                val brandObj = (result2 as BrandDataResult)
                val meetBrandFragments =
                    DesignerHomepageQuery.MeetBrandData.MeetBrandFragments(brandObj)
                DesignerHomepageQuery.MeetBrandData(result1, meetBrandFragments)
            }
            // Reads seven required fields of HomepageQuery.Data4 in order. Position 1 must be
            // declared as a CustomTypeField, and its decoded value is then cast to String;
            // position 5 is the only boolean.
            2 ->
            {
                val reader = p1 as ResponseReader
                val field1 = HomepageQuery.Data4.FIELDS
                val fieldString1 = reader.readString(field1[0])!!
                val fieldCustomTypeField =
                    field1[1] as ResponseField.CustomTypeField
                val fieldCustomTypeField2 =
                    reader.readCustomType<Any>(fieldCustomTypeField)!! as String
                val fieldString2 = reader.readString(field1[2])!!
                val fieldString3 = reader.readString(field1[3])!!
                val fieldString5 = reader.readString(field1[4])!!
                val fieldBool6 = reader.readBoolean(field1[5])!!
                val fieldBool7 = reader.readString(field1[6])!!
                val data4 = HomepageQuery.Data4(
                    fieldString1, fieldCustomTypeField2
                    , fieldString2, fieldString3,
                    fieldString5, fieldBool6, fieldBool7
                )
                data4
            }
            // Two required strings, in FIELDS order, become a UserPasswordRecovery.
            3 -> {
                val reader = p1 as ResponseReader
                val field1 = UserPasswordRecoveryMutation.UserPasswordRecovery.FIELDS
                val fieldString1 = reader.readString(field1[0])!!
                val fieldString2 = reader.readString(field1[1])!!
                val userPwdRecovery1 = UserPasswordRecoveryMutation.UserPasswordRecovery(
                    fieldString1, fieldString2
                )
                userPwdRecovery1
            }
            // Not a reader: takes a category tree node and returns the name held in its value.
            4 -> {
                val tree = p1 as CategoryTree.CategoryTreeNode
                tree.value.name
            }
            5 -> {
                val label = p1 as String
                null
            }
            // Same pattern as kind 2 on a smaller scale: a string, a custom scalar cast to String,
            // then a string.
            6 -> {
                val reader = p1 as ResponseReader
                val key =
                    WishlistProduct.Brand.fields
                val fieldString = reader.readString(key[0])!!
                val fieldCustomTypeField =
                    key[1] as ResponseField.CustomTypeField
                val fieldCustomTypeField2 =
                    reader.readCustomType<Any>(fieldCustomTypeField)!! as String
                val fieldString2 = reader.readString(key[2])!!
                val brand21 = WishlistProduct.Brand(
                    fieldString, fieldCustomTypeField2, fieldString2
                )
                brand21
            }
            // Kinds 7 and 8 hand the whole reader to the type's own mapper.
            7 -> {
                val reader = p1 as ResponseReader
                val field = CartResult.FIELDS
                CartResult.CartResultMapper.fromReader( reader)
            }
            8-> {
                val reader = p1 as ResponseReader
                val field = ShippingDetail.FIELDS
                ShippingDetail.Mapper.fromReader( reader)
            }
            // Reads the type name, then the fragment object through ModelParser(7). That result
            // must be a CustomFieldItem to be wrapped in Fragments.
            9 -> {
                val reader = p1 as ResponseReader
                val key =
                    OrderDetail.CustomFieldsRaw.FIELDS
                val result =
                    reader.readString(key[0])!!

                val result2 =
                    reader.readObject(OrderDetail.CustomFieldsRaw.Fragments.FIELDS[0], ModelParser(7))!!

                val customField2 = result2 as CustomFieldItem

                val fragment = OrderDetail.CustomFieldsRaw.Fragments(customField2)

                OrderDetail.CustomFieldsRaw(result, fragment)
            }
            else -> {
                // Any kind not matched above, including negative values and values over 9, maps a
                // CustomFieldItem.
                val reader = p1 as ResponseReader
                val field = CustomFieldItem.FIELDS
                CustomFieldItem.CustomFieldItemMapper.map(reader)
            }
        }
    }
}
