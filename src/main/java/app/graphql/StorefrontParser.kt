package app.graphql

import catalog.ProductFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader
import customer.CustomerParser
import app.cart2.CartAddress
import fragment.DefaultForm
import fragment.Order
import app.cart2.Price
import lineitems.CustomLineItemParser
import orders.ReturnParser
import orders.TaxParser
import parsing.CartAddressParser
import readers.AddressParser
import readers.CustomFieldsParser
import readers.PaymentParser
import type.OrderState
import type.ReturnState
import type.ShipmentState

// Reads one kind of response object; caseIndex picks which one.
class StorefrontParser(private val caseIndex: Int) : Function1<Any, Any> {
    /**
     * p1 is a ResponseReader for most cases, but cases 3 and 5 are list elements and need a
     * ResponseReader.ListItemReader. A caller that passes the wrong kind fails with a
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        return when (caseIndex) {
            0 -> {
                val reader = p1 as ResponseReader

                // Each field is read at its index in the type's FIELDS array, so reordering that
                // array without matching these reads pulls the wrong values.
                val typename = reader.readString(WishlistQuery.Product.FIELDS[0])!!
                val productFragment = reader.readFragment(
                    WishlistQuery.Product.Fragments.FIELDS[0],
                    ProductParser(0)
                )!! as ProductFragment
                WishlistQuery.Product(typename, WishlistQuery.Product.Fragments(productFragment))
            }

            1 -> {
                val reader = p1 as ResponseReader

                val fields = HomepageQuery.DynamicAlertBanner.FIELDS
                val typename = reader.readString(fields[0])!!
                val type = reader.readString(fields[1])!!
                val position = reader.readInt(fields[2])!!
                // The list itself may be null and is passed on as null. An element that is null
                // throws from the !! instead.
                val items = reader.readList(fields[3], HomepageParser(1))?.map { it!! as HomepageQuery.Data1 }
                HomepageQuery.DynamicAlertBanner(position, typename, type, items)
            }

            2 -> {
                val reader = p1 as ResponseReader

                val fields = ShippingMethodDetailsQuery.ShippingMethodDetails.FIELDS
                val typename = reader.readString(fields[0])!!
                val isActive = reader.readBoolean(fields[1])!!
                val pudos = reader.readList(fields[2], AddressParser(3))?.map { it!! as ShippingMethodDetailsQuery.Pudo }
                ShippingMethodDetailsQuery.ShippingMethodDetails(typename, isActive, pudos)
            }

            3 -> {
                val reader = p1 as ResponseReader.ListItemReader

                // The string is returned as-is, even when null, so callers of this case must
                // accept a null result.
                reader.readString()
            }

            4 -> {
                val reader = p1 as ResponseReader

                val typename = reader.readString(Order.FIELDS[0])!!
                val number = reader.readString(Order.FIELDS[1])
                // The custom scalar is read untyped as Any. Turning it into a concrete type is
                // left to whoever consumes createdAt.
                val createdAt = reader.readCustomType<Any>(Order.FIELDS[2] as ResponseField.CustomTypeField)!!
                // state is required, so a missing value throws. shipmentState and returnState are
                // optional and are only converted when present.
                val state = OrderState.safeValueOf(reader.readString(Order.FIELDS[3])!!)
                val shipmentState = reader.readString(Order.FIELDS[4])?.let { ShipmentState.safeValueOf(it) }
                val customer = reader.readObject(Order.FIELDS[5], CustomerParser(7)) as Order.Customer?
                val totalPrice = reader.readObject(Order.FIELDS[6], TotalPriceParser(7))!! as Order.TotalPrice
                val taxedPrice = reader.readObject(Order.FIELDS[7], TaxParser(7)) as Order.TaxedPrice?
                val paymentInfo = reader.readObject(Order.FIELDS[8], PaymentParser(7)) as Order.PaymentInfo?
                val shippingAddress = reader.readObject(Order.FIELDS[9], StorefrontParser(6)) as Order.ShippingAddress?
                val billingAddress = reader.readObject(Order.FIELDS[10], AddressParser(7)) as Order.BillingAddress?
                val returnState = reader.readString(Order.FIELDS[11])?.let { ReturnState.safeValueOf(it) }
                val shippingInfo = reader.readObject(Order.FIELDS[12], ShippingParser(6)) as Order.ShippingInfo?
                val returnInfos = reader.readList(Order.FIELDS[13], ReturnParser(7))!!.map { it!! as Order.ReturnInfo }
                val custom = reader.readObject(Order.FIELDS[14], CustomFieldsParser(9)) as Order.Custom?
                val discountCodes = reader.readList(Order.FIELDS[15], ProductParser(5))!!.map { it!! as Order.DiscountCode }
                val directDiscounts = reader.readList(Order.FIELDS[16], DiscountParser(6))!!.map { it!! as Order.DirectDiscount }
                val lineItems = reader.readList(Order.FIELDS[17], LineItemParser(5))!!.map { it!! as Order.LineItem }
                val customLineItems = reader.readList(Order.FIELDS[18], CustomLineItemParser(7))!!.map { it!! as Order.CustomLineItem }

                // The argument order has to match the Order constructor, and several neighbouring
                // arguments share nullable types, so a swap can still compile.
                Order(
                    typename,
                    number,
                    createdAt,
                    state,
                    shipmentState,
                    customer,
                    totalPrice,
                    taxedPrice,
                    paymentInfo,
                    shippingAddress,
                    billingAddress,
                    returnState,
                    shippingInfo,
                    returnInfos,
                    custom,
                    discountCodes,
                    directDiscounts,
                    lineItems,
                    customLineItems
                )
            }

            5 -> {
                val reader = p1 as ResponseReader.ListItemReader

                reader.readObject(ShippingParser(5)) as DefaultForm.DeliveryBilling
            }

            6 -> {
                val reader = p1 as ResponseReader

                val typename = reader.readString(Order.ShippingAddress.FIELDS[0])!!
                val cartAddress = reader.readFragment(
                    Order.ShippingAddress.CartAddressFragments.FIELDS[0],
                    CartAddressParser(10)
                )!! as CartAddress
                Order.ShippingAddress(typename, Order.ShippingAddress.CartAddressFragments(cartAddress))
            }

            else -> {
                val reader = p1 as ResponseReader

                // Any caseIndex outside 0 to 6 falls through to reading a Price, so an unintended
                // index fails later inside Price parsing rather than here.
                Price.invoke(reader)
            }
        }
    }
}
