/*
 * Builds one Apollo response model per call, with the constructor argument choosing which reader
 * body runs. invoke casts its argument to a ResponseReader or a ListItemReader, depending on that
 * choice. It then reads fields in the order of the target type's FIELDS array and constructs the
 * model. Kinds 0 to 5 each return from their own branch, and any other kind falls through to the
 * ShippingDetail.Custom reader after the when. Required fields are enforced with !!, so a missing
 * value throws NullPointerException, and an argument of the wrong reader type throws
 * ClassCastException.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
import app.brand.SummaryBrandResult
import app.cart.OrdersQuery
import app.cart2.CartResult
import app.cart2.OrderDetail
import app.cart2.ShippingDetail
import app.util.FieldParser

/**
 * The only state is the immutable kind, so invoke never changes the instance and the same object
 * can be called for many readers.
 */
class MultiResponseParser(ringSize: Int) : Function1<Any, Any?> {
    // Selects which reader body this instance runs.
    val kind: Int

    init {
        kind = ringSize
    }

    override fun invoke(p1: Any): Any? {
        when (kind) {
            0 -> {
                val ringSize: ResponseReader.ListItemReader = p1 as ResponseReader.ListItemReader
                // Reads one list element as an object; its first field must be a non-null string
                // and the fragment must resolve through SummaryBrandResult.Mapper, otherwise !!
                // throws.
                return ringSize.readObject { r ->
                    DesignerHomepageQuery.SummaryBrandData(r.readString(DesignerHomepageQuery.SummaryBrandData.FIELDS[0])!!,
                        DesignerHomepageQuery.SummaryBrandData.SummaryBrandFragments(
                            r.readFragment(DesignerHomepageQuery.SummaryBrandData.SummaryBrandFragments.FIELDS[0]) { SummaryBrandResult.Mapper.fromReader(it) }!!))
                }
            }

            1 -> {
                val ringSize2: ResponseReader = p1 as ResponseReader
                val fields: Array<ResponseField> = HomepageQuery.Department.Companion.FIELDS
                // Arguments follow FIELDS positions 0 to 3: two strings, an int and a nested
                // object built by HomepageQuery.Data6; all four are required.
                return HomepageQuery.Department(
                    ringSize2.readString(
                        fields.get(
                            0
                        )
                    )!!,
                    ringSize2.readString(fields.get(1))!!,
                    ringSize2.readInt(fields.get(2))!!,
                    ringSize2.readObject(fields.get(3)) { HomepageQuery.Data6(it) }!!
                )
            }

            2 -> {
                val ringSize3: ResponseReader = p1 as ResponseReader
                val fields2: Array<ResponseField> = RefreshTokenMutation.RefreshToken.Companion.FIELDS
                return RefreshTokenMutation.RefreshToken(
                    ringSize3.readString(
                        fields2.get(
                            0
                        )
                    )!!,
                    ringSize3.readString(fields2.get(1))!!
                )
            }

            3 -> {
                val ringSize4: ResponseReader.ListItemReader = p1 as ResponseReader.ListItemReader
                // Hands the element to app.data.FieldMapper(4) and returns whatever it produces.
                return ringSize4.readObject(app.data.FieldMapper(4))
            }

            4 -> {
                val ringSize5: ResponseReader = p1 as ResponseReader
                val fields3: Array<ResponseField> = OrdersQuery.Orders.RESPONSE_FIELDS
                val __typename: String = ringSize5.readString(fields3.get(0))!!
                // Each list element is read as an object through a fresh
                // OrdersQuery.Result.Mapper.
                val result: List<OrdersQuery.Result?>? =
                    ringSize5.readList(fields3.get(1)) { item -> item.readObject { OrdersQuery.Result.Mapper().map(it) } }

                // Copies into a list presized to the response so Orders holds only non-null
                // entries; a null list or a null element throws, e.g. a 3-item list whose second
                // item is null fails on that item.
                val inEnabled: MutableList<OrdersQuery.Result> =
                    ArrayList(result!!.size)
                for (fittedSizeAdapter in result) {
                    inEnabled.add(fittedSizeAdapter!!)
                }
                return OrdersQuery.Orders(__typename, inEnabled)
            }

            5 -> {
                val ringSize6: ResponseReader = p1 as ResponseReader
                val __typename2 = ringSize6.readString(CartResult.ShippingInfo.Companion.FIELDS.get(0))!!
                val fields5: Array<ResponseField> =
                    CartResult.ShippingInfo.Fragments.FIELDS
                // The fragment is read with ResponseMapper3(8), and the cast requires its result
                // to be a ShippingDetail.
                val shippingDetail =
                    ringSize6.readFragment(fields5.get(0), ResponseMapper3(8))!! as ShippingDetail
                return CartResult.ShippingInfo(
                    __typename2,
                    CartResult.ShippingInfo.Fragments(shippingDetail)
                )
            }

            else -> {}
        }
        // Reached for any kind other than 0 to 5, negatives included.
        val ringSize8: ResponseReader = p1 as ResponseReader
        val fields8: Array<ResponseField> = ShippingDetail.Custom.FIELDS
        val __typename4 = ringSize8.readString(fields8.get(0))!!
        val data = ringSize8.readList(fields8.get(1), FieldParser(7)) as List<ShippingDetail.CustomFieldsRaw?>?
        var inEnabled3: MutableList<ShippingDetail.CustomFieldsRaw>? = null
        // Unlike kind 4, a null custom-field list is kept as null here; only a null element inside
        // a present list throws.
        if (data != null) {
            inEnabled3 = ArrayList(data.size)
            for (fittedSizeAdapter3 in data) {
                inEnabled3.add(fittedSizeAdapter3!!)
            }
        }
        return ShippingDetail.Custom(__typename4, inEnabled3)
    }
}
