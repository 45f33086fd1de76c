/*
 * Builds one of seven GraphQL response models, chosen by an index fixed at construction. Each
 * branch casts its argument to the reader it expects (a ListItemReader for 1 and 5, a
 * ResponseReader otherwise) and reads fields in FIELDS order. Indexes outside 0 to 5 fall to the
 * image branch. Reads marked !! are required, so a null there throws rather than yielding a
 * partial object.
 */
package app.graphql

import app.brand.SummaryBrandResult.Label as SummarySummaryBrandResultLabel
import app.cart2.ItemDiscountDetail
import app.cart2.OrderDetail
import app.cart2.VariantDetail
import app.cart2.CustomItemDetail
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Passing a reader of the wrong kind for this index fails with a ClassCastException at the cast.
 */
class ObjectReaderDispatch(private val i: Int) : Function1<Any?, Any?> {
    override fun invoke(dispatchReader: Any?): Any? {
        when (i){
            0 -> {
                val reader = dispatchReader as ResponseReader
                val mi = DesignerHomepageQuery.Brands.FIELDS

                val s = reader.readString(mi[0])!!
                val v = reader.readInt(mi[1])!!
                val s1 = reader.readString(mi[2])!!
                // The list items are decoded by MultiResponseParser(0), and each nullable element
                // is forced non-null when mapping, so any null item throws.
                val s2 = reader.readList(mi[3], MultiResponseParser(0))!! as List<DesignerHomepageQuery.SummaryBrandData?>

                return DesignerHomepageQuery.Brands(s, v, s1, s2.map { it!! })
            }

            1 -> {
                val s = dispatchReader as ResponseReader.ListItemReader
                val v = s.readObject { HomepageQuery.Data9(it) }

                return v
            }
            2 -> {
                val reader = dispatchReader as ResponseReader
                val mi = UpdateUserMutation.UpdateUser.fields

                val s = reader.readString(mi[0])!!
                val s1 = reader.readString(mi[1])!!
                val s2 = reader.readString(mi[2])!!
                val b = reader.readBoolean(mi[3])!!

                // Field 4 is declared as a custom scalar field, so it is read through
                // readCustomType and typed as String.
                val s3 = reader.readCustomType<String>(mi[4] as ResponseField.CustomTypeField)!!

                return UpdateUserMutation.UpdateUser(s, s1, s2, b, s3)
            }
            3 -> {
                val reader = dispatchReader as ResponseReader
                val mi = SummarySummaryBrandResultLabel.FIELDS
                val s = reader.readString(mi[0])!!
                val s1 = reader.readString(mi[1])!!
                val v = reader.readInt(mi[2])!!
                // Fields 3 and 6 are read without !!, so the label accepts null for them.
                val s2 = reader.readString(mi[3])
                val s3 = reader.readString(mi[4])!!
                val s5 = reader.readString(mi[5])!!
                val s6 = reader.readString(mi[6])

                return SummarySummaryBrandResultLabel(s, s1, v, s2, s3, s5, s6)
            }
            4 -> {
                val reader = dispatchReader as ResponseReader
                val mi = ItemDiscountDetail.FIELDS
                // Decoding is delegated to ItemDiscountDetail.Mapper.first, which receives the
                // whole reader.
                val a = ItemDiscountDetail.Mapper.first(reader)

                return a
            }
            5 -> {
                val s = dispatchReader as ResponseReader.ListItemReader
                // Each element becomes a CustomLineItem from its typename and a fragment mapped by
                // CustomItemDetail.Mapper; a null fragment throws.
                val v = s.readObject { r ->
                    OrderDetail.CustomLineItem(r.readString(OrderDetail.CustomLineItem.FIELDS[0])!!, OrderDetail.CustomLineItem.Fragments(
                        r.readFragment(OrderDetail.CustomLineItem.Fragments.FIELDS[0]) { CustomItemDetail.Mapper.map(it) }!!))
                }
                return v
            }
            else -> {
                val reader = dispatchReader as ResponseReader
                val mi = VariantDetail.Image.FIELDS
                val s = reader.readString(mi[0])!!
                val s1 = reader.readString(mi[1])!!

                return VariantDetail.Image(s,s1)
            }
        }
    }

}
