/*
 * Turns one Apollo response reader into one typed model, chosen by the caseIndex fixed at
 * construction, in the same pattern as ModelParser. Each branch casts the argument to
 * ResponseReader, except cases 3 and 5, which need a ResponseReader.ListItemReader. Fields are
 * read by position from each type's FIELDS array, and values asserted with !! throw on null. Any
 * caseIndex outside 0 to 6 reads a Price.
 */
package app.graphql

import app.brand.BrandDataResult
import com.apollographql.apollo.api.internal.ResponseReader
import app.cart2.CartAddress
import app.cart2.OrderDetail as Order
import app.cart2.Price
import app.cart2.ShippingDetail

// Reads one kind of response object; caseIndex picks which one.
class StorefrontParser(private val caseIndex: Int) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        // For example, StorefrontParser(3) returns one list string, and StorefrontParser(9) falls
        // to the Price branch.
        return when (caseIndex) {
            0 -> {
                val reader = p1 as ResponseReader

                val typename = reader.readString(DesignerHomepageQuery.BrandData.FIELDS[0])!!
                // The typename is read before the fragment, and the BrandDataResult is wrapped in
                // BrandFragments.
                val brandDataResult = reader.readFragment(
                    DesignerHomepageQuery.BrandData.BrandFragments.FIELDS[0]
                ) { BrandDataResult(it) }!!
                DesignerHomepageQuery.BrandData(typename, DesignerHomepageQuery.BrandData.BrandFragments(brandDataResult))
            }

            1 -> {
                val reader = p1 as ResponseReader

                val fields = HomepageQuery.DynamicAlertBanner.FIELDS
                val typename = reader.readString(fields[0])!!
                val type = reader.readString(fields[1])!!
                val position = reader.readInt(fields[2])!!
                // The list as a whole may be null and stays null through ?.map, but a null element
                // inside it throws because of the !!.
                val items = reader.readList(fields[3]) { item -> item.readObject { HomepageQuery.Data1(it) } }?.map { it!! }
                HomepageQuery.DynamicAlertBanner(typename, type, position, items)
            }

            2 -> {
                val reader = p1 as ResponseReader

                val fields = ShippingMethodDetailsQuery.ShippingMethodDetails.fields
                val typename = reader.readString(fields[0])!!
                val isActive = reader.readBoolean(fields[1])!!
                // Each pudo is built from three non-null strings read in the order of Pudo.fields.
                val pudos = reader.readList(fields[2]) { item -> item.readObject { pudo ->
                    val pudoFields = ShippingMethodDetailsQuery.Pudo.fields
                    ShippingMethodDetailsQuery.Pudo(pudo.readString(pudoFields[0])!!, pudo.readString(pudoFields[1])!!, pudo.readString(pudoFields[2])!!)
                } }?.mapTo(ArrayList()) { it!! }
                ShippingMethodDetailsQuery.ShippingMethodDetails(typename, isActive, pudos)
            }

            3 -> {
                val reader = p1 as ResponseReader.ListItemReader

                reader.readString()
            }

            4 -> {
                val reader = p1 as ResponseReader

                // The order fragment is read through its own mapper (this version's field order).
                Order(reader)
            }

            5 -> {
                val reader = p1 as ResponseReader.ListItemReader

                // No caller passes 5; the list item is read as this version's shipping detail.
                reader.readObject { ShippingDetail.Mapper.fromReader(it) }
            }

            6 -> {
                val reader = p1 as ResponseReader

                val typename = reader.readString(Order.ShippingAddress.FIELDS[0])!!
                // This follows the same typename-then-fragment pattern as case 0; the CartAddress
                // mapper reads the fragment, and the !! rejects a null result.
                val cartAddress = reader.readFragment(
                    Order.ShippingAddress.Fragments.FIELDS[0]
                ) { CartAddress.Mapper.fromReader(it) }!!
                Order.ShippingAddress(typename, Order.ShippingAddress.Fragments(cartAddress))
            }

            else -> {
                val reader = p1 as ResponseReader

                // The fallback delegates the whole reader to the Price mapper, as ModelParser's
                // case 6 does.
                Price.Mapper.read(reader)
            }
        }
    }
}
