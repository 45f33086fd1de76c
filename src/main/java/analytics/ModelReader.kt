/*
 * Acts as a function that picks a reader by trackerType and turns an Apollo reader value into a
 * model. Kind 0 casts to String, while kinds 1 and 2 read a discount-code result and a designer
 * homepage field by field. Kinds 3 and 4 delegate to existing readers, kinds 5 to 7 read list
 * items, and any other kind reads a Price. Every branch casts its input unchecked, so a wrong
 * value type throws ClassCastException.
 */
package analytics

import com.apollographql.apollo.api.internal.ResponseReader
import app.cart.input.DiscountState as DiscountCodeResult
import app.cart.input.ItemShipmentState
import app.cart2.CartResult
import com.apollographql.apollo.api.ResponseField
import app.cart2.OrderDetail
import app.cart2.Price
import app.graphql.AddDiscountCodeToCartMutation
import app.graphql.DesignerHomepageQuery
import app.graphql.HomepageQuery

class ModelReader(private val trackerType: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (trackerType) {
            0 -> value as String
            1 -> {
                val reader = value as ResponseReader
                val fields = AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult.FIELDS
                // Fields are read by position in FIELDS, so their order must match it. The !!
                // makes a missing typename or result throw NullPointerException rather than build
                // a partial object.
                val typename = reader.readString(fields[0])!!
                val result = DiscountCodeResult.safeValueOf(reader.readString(fields[1])!!)
                AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult(typename, result)
            }
            2 -> {
                val reader = value as ResponseReader
                val fields = DesignerHomepageQuery.DesignerHomepage.FIELDS
                // Absent object or list fields stay null, but a null element inside a present list
                // fails on it!!.
                DesignerHomepageQuery.DesignerHomepage(
                    __typename = reader.readString(fields[0])!!,
                    promotionBanners = reader.readObject(fields[1]) { objectReader -> DesignerHomepageQuery.PromotionBanners(objectReader) },
                    newProductBlocks = reader.readList(fields[2]) { item -> item.readObject { objectReader -> DesignerHomepageQuery.NewProductBlock(objectReader) } }?.map { it!! },
                    brands = reader.readList(fields[3]) { item -> item.readObject { objectReader -> DesignerHomepageQuery.Brands(objectReader) } }?.map { it!! },
                    meetBrand = reader.readObject(fields[4]) { objectReader -> DesignerHomepageQuery.MeetBrand(objectReader) },
                    categories = reader.readObject(fields[5]) { objectReader -> DesignerHomepageQuery.Categories(objectReader) },
                    popularCategories = reader.readObject(fields[6]) { objectReader -> DesignerHomepageQuery.PopularCategories(objectReader) }
                )
            }
            3 -> HomepageQuery.PromotionBanners(value as ResponseReader)
            // The miscellaneous block is read as ItemMapper's kind 3 reads it.
            4 -> app.banner.ItemMapper(3)(value as ResponseReader)
            // Kinds 5 to 7 expect a ListItemReader, not a full ResponseReader.
            5 -> (value as ResponseReader.ListItemReader).readString()
            6 -> (value as ResponseReader.ListItemReader).readObject { objectReader -> CartResult.CustomFieldsRaw.read(objectReader) }
            7 -> (value as ResponseReader.ListItemReader).readObject { objectReader ->
                // Read as OrderDetail reads its return infos.
                val fields = OrderDetail.ReturnInfo.FIELDS
                // The item list is required: a null list or null element throws. The last string
                // field may be null.
                OrderDetail.ReturnInfo(
                    objectReader.readString(fields[0])!!,
                    objectReader.readList<OrderDetail.Item>(fields[1]) { item ->
                        item.readObject<OrderDetail.Item> {
                            // Each item needs three non-null strings, and the third is parsed into
                            // a shipment state through safeValueOf.
                            OrderDetail.Item(
                                it.readString(OrderDetail.Item.FIELDS[0])!!,
                                it.readString(OrderDetail.Item.FIELDS[1])!!,
                                ItemShipmentState.safeValueOf(it.readString(OrderDetail.Item.FIELDS[2])!!),
                            )
                        }
                    }!!.map { it!! },
                    objectReader.readCustomType<Any>(fields[2] as ResponseField.CustomTypeField),
                    objectReader.readString(fields[3]),
                )
            }
            else -> Price.Mapper.read(value as ResponseReader)
        }
}
