/*
 * Gathers several response readers into one Function1, with caseIndex choosing which object invoke
 * builds from its argument. Each case casts the argument to a ResponseReader or a list-item reader
 * and reads fields by position from the target class's FIELDS array. Those indices must therefore
 * stay in step with the arrays. Cases 3 and 4 hand the reading to ObjectReaderFactory and
 * FieldReaders, and case 5 hands it to CartResult's mapper.
 */
package app.graphql

import app.brand.HomePageBrandResult
import app.cart2.CartResult
import app.cart2.ItemDetail
import app.cart2.Price
import app.cart2.ShippingDetail
import app.util.FieldMapper2
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

class ResponseMappers(
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {
        // Any index outside 0 to 6, including a negative one, falls through to the shipping-rate
        // reader in the else branch.
        when (caseIndex) {
            0 -> {
                val reader = param as ResponseReader

                // Each read uses !!, so a missing value throws NullPointerException before the
                // Header is built.
                val errors = reader.readString(ConsciousHomepageQuery.Header.FIELDS[0])!!
                val subtotal = reader.readString(ConsciousHomepageQuery.Header.FIELDS[1])!!
                val discount = reader.readString(ConsciousHomepageQuery.Header.FIELDS[2])!!
                val message = reader.readString(ConsciousHomepageQuery.Header.FIELDS[3])!!
                return ConsciousHomepageQuery.Header(errors, subtotal, discount, message)
            }

            1 -> {
                val reader = param as ResponseReader
                val data = reader.readString(HomepageQuery.Data5.FIELDS[0])!!
                // Field 1 is a custom scalar, so it is cast to CustomTypeField and read with
                // readCustomType. The cast throws ClassCastException if FIELDS[1] was declared as
                // any other kind of field.
                val id: String = reader.readCustomType<String>(HomepageQuery.Data5.FIELDS[1] as ResponseField.CustomTypeField)!!
                val properties = reader.readString(HomepageQuery.Data5.FIELDS[2])!!
                val products = reader.readString(HomepageQuery.Data5.FIELDS[3])!!
                val message = reader.readString(HomepageQuery.Data5.FIELDS[4])!!
                val subtotal = reader.readString(HomepageQuery.Data5.FIELDS[5])!!
                val discount = reader.readString(HomepageQuery.Data5.FIELDS[6])!!
                val errors = reader.readBoolean(HomepageQuery.Data5.FIELDS[7])!!
                // The product list may be null. Its items are built by FieldMapper2(2) and then
                // cast to HomepageQuery.Product.
                return HomepageQuery.Data5(
                    data,
                    id,
                    properties,
                    products,
                    message,
                    subtotal,
                    discount,
                    errors,
                    reader.readList(HomepageQuery.Data5.FIELDS[8], FieldMapper2(2))?.map { it as HomepageQuery.Product }
                )
            }

            2 -> {
                val reader = param as ResponseReader

                // The four values are read into nullable locals and checked only in the
                // constructor call. A missing value therefore throws there, before the list in
                // field 4 is read.
                val errors = reader.readString(NavigationItemsQuery.TopLevelCategory.FIELDS[0])
                val title = reader.readString(NavigationItemsQuery.TopLevelCategory.FIELDS[1])
                val banner = reader.readString(NavigationItemsQuery.TopLevelCategory.FIELDS[2])
                val accountId: String? = reader.readString(NavigationItemsQuery.TopLevelCategory.FIELDS[3])
                // The list in field 4 is read by StorefrontParser(3) and must be non-null; the
                // cast to List<String> is unchecked.
                return NavigationItemsQuery.TopLevelCategory(errors!!,
                    title!!,
                    banner!!,
                    accountId!!,
                    reader.readList(NavigationItemsQuery.TopLevelCategory.FIELDS[4], StorefrontParser(3))!! as List<String>)
            }

            3 ->{
                // In this case the argument is a list-item reader, not a field reader.
                val reader = param as ResponseReader.ListItemReader

                // The wishlist item list element, read as ObjectReaderFactory(3) reads it.
                return ObjectReaderFactory(3)(reader) as WishlistProductsQuery.Item
            }

            4 -> {
                // param must be non-null. The element is read as an object by FieldReaders(3) and
                // cast to the label type.
                return param!!.let {
                    (it as ResponseReader.ListItemReader).readObject(FieldReaders(3)) as HomePageBrandResult.Label
                }
            }

            5 -> {
                val reader = param as ResponseReader
                return CartResult.CartResultMapper.fromReader(reader)
            }

            6 -> {
                val reader = param as ResponseReader

                // Both strings are required, and either one missing throws through !!.
                return ItemDetail.SupplyChannel(reader.readString(ItemDetail.SupplyChannel.FIELDS[0])!!,
                    reader.readString(ItemDetail.SupplyChannel.FIELDS[1])!!)
            }

            else -> {
                val reader = param as ResponseReader
                // Field 0 is required. Fields 1 and 2 are objects, each wrapping a Price fragment
                // read by Price.Mapper.read. FreeAbove stays null when absent because its
                // readObject has no !!, whereas Price1 must be present.
                return ShippingDetail.ShippingRate(reader.readString(ShippingDetail.ShippingRate.FIELDS[0])!!,
                    reader.readObject(ShippingDetail.ShippingRate.FIELDS[1]) { p -> ShippingDetail.FreeAbove(p.readString(ShippingDetail.FreeAbove.FIELDS[0])!!, ShippingDetail.FreeAbove.Fragments(p.readFragment(ShippingDetail.FreeAbove.Fragments.FIELDS[0]) { Price.Mapper.read(it) }!!)) },
                    reader.readObject(ShippingDetail.ShippingRate.FIELDS[2]) { p -> ShippingDetail.Price1(p.readString(ShippingDetail.Price1.FIELDS[0])!!,
                        ShippingDetail.Price1.Fragments(p.readFragment(ShippingDetail.Price1.Fragments.FIELDS[0]) { Price.Mapper.read(it) }!!)) }!!)
            }
        }
    }
}
