/*
 * Maps one GraphQL response value to a field or model, chosen by kind. Kind 0 takes a product id,
 * and kinds 1, 5 and 7 read list items. Kinds 2, 3 and 4 and the default branch build response
 * objects field by field from RESPONSE_FIELDS, and kind 6 hands the reader to ItemDetail. Nested
 * lists and objects are read by other mapper objects, each created with its own number.
 */
package app.commands

import androidx.fragment.app.o_2
import app.banner.ModelAdapterFactory
import app.cart2.ItemDetail
import app.cart2.OrderDetail
import app.cart2.VariantDetail
import app.graphql.BrandSizeGuideQuery
import app.graphql.DesignerHomepageQuery
import app.graphql.FieldMapper
import app.graphql.HomepageQuery
import app.graphql.ListItemMapper
import app.graphql.ModelParser
import app.graphql.ModelReader
import app.graphql.UpdateUserProfileShippingAddressMutation
import app.util.ResponseMapper
import com.apollographql.apollo.api.ResponseField
import app.graphql.ResponseReader
import com.dratero.shop.core.model.remote.ProductShortData

// Mapping function shared by several response models; [kind] selects which one it serves.
class ResponseFieldReader(val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts value to the type it expects, so any other type throws ClassCastException;
     * any kind outside 0 to 7 falls into the VariantDetail.Price branch.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val data = value as ProductShortData
                return data.productId
            }
            1 -> {
                val reader = value as ResponseReader.ListItemReader
                return reader.readObject<BrandSizeGuideQuery.BrandSizeGuide>(ModelReader(0))
            }
            2 -> {
                val reader = value as ResponseReader
                val fields = DesignerHomepageQuery.Categories.RESPONSE_FIELDS
                // The !! makes these fields required: a null from the reader throws
                // NullPointerException and stops the whole mapping.
                val typename = reader.readString(fields[0])!!
                // Reads a required int field.
                val count = o_2.a(reader, fields[1])
                val text = reader.readString(fields[2])!!
                val list = reader.readList(fields[3], ResponseMapper(1))!!
                // A null element inside the list also throws, so the result holds only non-null
                // items.
                val items = list.map { it!! }
                // The constructor takes the count before the typename, which is the reverse of the
                // order they were read in.
                return DesignerHomepageQuery.Categories(count, typename, text, items)
            }
            3 -> {
                val reader = value as ResponseReader
                val fields = HomepageQuery.ImageBlock.RESPONSE_FIELDS
                val typename = reader.readString(fields[0])!!
                // Reads a required int field.
                val count = o_2.a(reader, fields[1])
                val list = reader.readList(fields[2], ModelParser(1))!!
                return HomepageQuery.ImageBlock(typename, count, list)
            }
            4 -> {
                val reader = value as ResponseReader
                val fields = UpdateUserProfileShippingAddressMutation.UpdateUserProfile.RESPONSE_FIELDS
                val typename = reader.readString(fields[0])!!
                // This field may be null; only the typename is required.
                val text = reader.readString(fields[1])
                return UpdateUserProfileShippingAddressMutation.UpdateUserProfile(typename, text)
            }
            5 -> {
                val reader = value as ResponseReader.ListItemReader
                return reader.readString()
            }
            6 -> {
                val reader = value as ResponseReader
                return ItemDetail.invoke(reader)
            }
            7 -> {
                val reader = value as ResponseReader.ListItemReader
                return reader.readObject<OrderDetail.DirectDiscount>(ListItemMapper(6))
            }
            else -> {
                val reader = value as ResponseReader
                val fields = VariantDetail.Price.RESPONSE_FIELDS
                val typename = reader.readString(fields[0])!!
                // The custom-type value and the discount may be null, while the amount is
                // required.
                val customValue = reader.readCustomType<String>(fields[1] as ResponseField.CustomTypeField)
                val amount = reader.readObject<VariantDetail.Amount>(fields[2], FieldMapper(8))!!
                val discount = reader.readObject<VariantDetail.Discount>(fields[3], ModelAdapterFactory(9))
                return VariantDetail.Price(typename, customValue, amount, discount)
            }
        }
    }
}
