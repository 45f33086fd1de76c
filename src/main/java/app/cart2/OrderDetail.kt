/*
 * Models an order's detail as a tree of immutable data classes and builds that tree from an Apollo
 * ResponseReader. Each class pairs its properties with a companion FIELDS array that gives each
 * response field's name, kind, optional flag and arguments. The root invoke operator reads the
 * root FIELDS by index, descends into nested objects and lists through each class's own FIELDS,
 * and hands fragment members to the Price, CartAddress, ShippingDetail, CustomFieldItem,
 * DiscountDetail, ItemDetail and CustomItemDetail mappers. The aliases q_2 and b_2 both name
 * ResponseField, so both spellings build the same type. Any field read as required throws if the
 * response holds null there.
 */
package app.cart2

import com.apollographql.apollo.api.ResponseField as q_2
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField as b_2
import com.apollographql.apollo.api.ResponseField.Type
import app.cart.input.CatalogSource
import app.cart.input.CustomType
import app.cart.input.ItemShipmentState
import app.cart.input.ShipmentState
import app.cart.input.TextSearchViewState

/**
 * Properties line up in order with root FIELDS indices 0 to 18, and invoke passes them
 * positionally. createdAt is typed Any because it comes from readCustomType<Any>, so its runtime
 * class is whatever the DATETIME adapter returns. A property is nullable exactly where invoke
 * reads it without asserting. The five list properties are never null: each list and each of its
 * elements is asserted while reading.
 */
data class OrderDetail(
    val __typename: String,
    val orderNumber: String?,
    val createdAt: Any,
    val orderState: CatalogSource,
    val paymentState: TextSearchViewState?,
    val customer: Customer?,
    val totalPrice: TotalPrice,
    val taxedPrice: TaxedPrice?,
    val paymentInfo: PaymentInfo?,
    val shippingAddress: ShippingAddress?,
    val billingAddress: BillingAddress?,
    val shipmentState: ShipmentState?,
    val shippingInfo: ShippingInfo?,
    val returnInfo: List<ReturnInfo>,
    val custom: Custom?,
    val discountCodes: List<DiscountCode>,
    val lineItems: List<LineItem>,
    val customLineItems: List<CustomLineItem>,
    val directDiscounts: List<DirectDiscount>
) {
    /**
     * Built only while reading Customer.addresses. Only __typename is asserted, so a missing
     * phone, mobile or email stays null.
     */
    data class Address(
        val __typename: String,
        val phone: String?,
        val mobile: String?,
        val email: String?
    ) {
        companion object {
            /**
             * invoke reads these by index 0 to 3 into the constructor in the same order. Swapping
             * two entries would put each value into the other property without any error.
             */
            val FIELDS: Array<q_2> = arrayOf(
                b_2.forString("__typename", "__typename", null, false, null),
                b_2.forString("phone", "phone", null, true, null),
                b_2.forString("mobile", "mobile", null, true, null),
                b_2.forString("email", "email", null, true, null)
            )
        }
    }

    /**
     * email is read with an assertion, so a customer object whose email is null makes the whole
     * read throw, even though customer itself is optional on the order.
     */
    data class Customer(
        val __typename: String,
        val email: String,
        val firstName: String?,
        val lastName: String?,
        val addresses: List<Address>
    )  {
        companion object {
            /**
             * forList at index 4 only declares the field. Each element is turned into an Address
             * by the lambda in invoke, and both a null list and a null element throw.
             */
            val FIELDS: Array<q_2> = arrayOf(
                b_2.forString("__typename", "__typename", null, false, null),
                b_2.forString("email", "email", null, false, null),
                b_2.forString("firstName", "firstName", null, true, null),
                b_2.forString("lastName", "lastName", null, true, null),
                b_2.forList("addresses", "addresses", null, false, null)
            )
        }
    }

    /**
     * Wraps the order total as a __typename plus a Price fragment read from the same response
     * object. The field is required at the root, so a null totalPrice throws.
     */
    data class TotalPrice(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Holds the Price that the private price helper reads. The helper asserts the fragment, so
         * a missing one throws instead of leaving price unset.
         */
        data class Fragments(
            val price: Price
        ) {
            companion object {
                /**
                 * This single entry is the field handed to readFragment by the price helper. It is
                 * the only index of this array that invoke reads.
                 */
                val FIELDS: Array<q_2> = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Index 0 supplies the wrapper's __typename, which is asserted non-null.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * totalNet and totalGross are read with assertions, while totalTax is read without one. A
     * taxed price with no tax object therefore keeps totalTax as null, but a null net or gross
     * total makes the read throw.
     */
    data class TaxedPrice(
        val __typename: String,
        val totalNet: TotalNet,
        val totalGross: TotalGross,
        val totalTax: TotalTax?
    ) {
        companion object {
            /**
             * forObject entries carry only the name and optional flag. The nested object is parsed
             * by the lambda in invoke, using TotalNet, TotalGross or TotalTax FIELDS.
             */
            val FIELDS: Array<q_2> = arrayOf(
                b_2.forString("__typename", "__typename", null, false, null),
                b_2.forObject("totalNet", "totalNet", null, false, null),
                b_2.forObject("totalGross", "totalGross", null, false, null),
                b_2.forObject("totalTax", "totalTax", null, true, null)
            )
        }
    }

    /**
     * Same shape as TotalPrice. It is read inside the TaxedPrice lambda, with its Price taken
     * through the shared price helper.
     */
    data class TotalNet(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Receives its Price from price(it, TotalNet.Fragments.FIELDS[0]), so this entry is the
         * field the fragment is read from.
         */
        data class Fragments(
            val price: Price
        ) {
            companion object {
                /**
                 * Passed as the field argument to readFragment inside the price helper.
                 */
                val FIELDS: Array<q_2> = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Only index 0 is read, asserted, as the __typename.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Required part of TaxedPrice, read exactly like TotalNet but with its own FIELDS.
     */
    data class TotalGross(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val price: Price
        ) {
            companion object {
                /**
                 * Supplies the field that the price helper reads for the gross total.
                 */
                val FIELDS: Array<q_2> = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Index 0 yields the asserted __typename for the gross total.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * The optional member of TaxedPrice. When the response has no totalTax object, readObject
     * returns null and the lambda that builds this class does not run.
     */
    data class TotalTax(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val price: Price
        ) {
            companion object {
                /**
                 * The field used by the price helper when a tax object is present.
                 */
                val FIELDS: Array<q_2> = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Index 0 is read for __typename, asserted like the other money wrappers.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One element of PaymentInfo.payments. Both nested objects are asserted, so a payment lacking
     * a status or method info makes the read throw.
     */
    data class Payment(
        val __typename: String,
        val paymentStatus: PaymentStatus,
        val paymentMethodInfo: PaymentMethodInfo
    ) {
        companion object {
            /**
             * Indices 1 and 2 are read as nested objects through PaymentStatus.FIELDS and
             * PaymentMethodInfo.FIELDS.
             */
            val FIELDS: Array<q_2> = arrayOf(
                b_2.forString("__typename", "__typename", null, false, null),
                b_2.forObject("paymentStatus", "paymentStatus", null, false, null),
                b_2.forObject("paymentMethodInfo", "paymentMethodInfo", null, false, null)
            )
        }
    }

    /**
     * Only __typename is required. interfaceCode and interfaceText pass through as null when
     * absent.
     */
    data class PaymentStatus(
        val __typename: String,
        val interfaceCode: String?,
        val interfaceText: String?
    ) {
        companion object {
            /**
             * Read in index order 0, 1, 2 straight into the constructor.
             */
            val FIELDS: Array<q_2> = arrayOf(
                b_2.forString("__typename", "__typename", null, false, null),
                b_2.forString("interfaceCode", "interfaceCode", null, true, null),
                b_2.forString("interfaceText", "interfaceText", null, true, null)
            )
        }
    }

    /**
     * method and name are optional strings. name is requested with an argument, but it is read
     * back like any other string.
     */
    data class PaymentMethodInfo(
        val __typename: String,
        val method: String?,
        val name: String?
    ) {
        companion object {
            /**
             * Built in run so that the variable reference map can be declared once before the
             * array is formed.
             */
            val FIELDS: Array<q_2> = run {
                // reference to the query's "language" variable
                val acceptLanguage: Map<String, *> = mapOf<String, Any?>(
                    "kind" to "Variable",
                    "variableName" to "language"
                )
                // The name entry carries the arguments map {"acceptLanguage": [variable reference,
                // "en"]}, which describes the argument sent with the field. The two entries around
                // it have no arguments.
                arrayOf(
                    b_2.forString("__typename", "__typename", null, false, null),
                    b_2.forString("method", "method", null, true, null),
                    b_2.forString(
                        "name", "name", mapOf(
                            "acceptLanguage" to listOf(
                                acceptLanguage,
                                "en"
                            )
                        ), true
                    , null)
                )
            }
        }
    }

    /**
     * Present only when the order has payment info. Once present, payments is asserted as a list
     * with no null elements.
     */
    data class PaymentInfo(
        val __typename: String,
        val payments: List<Payment>
    ) {
        companion object {
            /**
             * Index 1 is a list whose elements become Payment through the nested readObject lambda
             * in invoke.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forList( "payments", "payments", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Wraps a CartAddress fragment read through CartAddress.Mapper.fromReader. The wrapper itself
     * is optional, but when present the fragment is asserted.
     */
    data class ShippingAddress(
        val __typename: String,
        val fragments: Fragments
    ) {
        /**
         * Holds the CartAddress for the shipping address. It is built only if the fragment read
         * returns non-null.
         */
        data class Fragments(
            val cartAddress: CartAddress
        ) {
            companion object {
                /**
                 * Passed to readFragment for the shipping address fragment.
                 */
                val FIELDS: Array<q_2> = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Index 0 gives the __typename for this wrapper.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Read the same way as ShippingAddress, through CartAddress.Mapper.fromReader. Both address
     * wrappers therefore yield the same fragment type.
     */
    data class BillingAddress(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val cartAddress: CartAddress
        ) {
            companion object {
                /**
                 * The field from which the billing CartAddress fragment is read.
                 */
                val FIELDS: Array<q_2> = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Index 0 is read for the asserted __typename.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Optional wrapper around a ShippingDetail fragment obtained from
     * ShippingDetail.Mapper.fromReader.
     */
    data class ShippingInfo(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val shippingDetail: ShippingDetail
        ) {
            companion object {
                /**
                 * Supplies the field for reading the ShippingDetail fragment.
                 */
                val FIELDS: Array<q_2> = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Index 0 provides the __typename for shipping info.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One returned item. All three fields are asserted. shipmentState is read as a string and
     * converted by ItemShipmentState.safeValueOf.
     */
    data class Item(
        val __typename: String,
        val id: String,
        val shipmentState: ItemShipmentState
    ) {
        companion object {
            /**
             * forEnum at index 2 is still read with readString, and the enum conversion happens in
             * invoke.
             */
            val FIELDS: Array<q_2> = arrayOf(
                b_2.forString("__typename", "__typename", null, false, null),
                b_2.forString("id", "id", null, false, null),
                b_2.forEnum("shipmentState", "shipmentState", null, false, null)
            )
        }
    }

    /**
     * One entry of the order's returnInfo list. items is asserted, while returnDate and
     * returnTrackingId may be null.
     */
    data class ReturnInfo(
        val __typename: String,
        val items: List<Item>,
        val returnDate: Any?,
        val returnTrackingId: String?
    ) {
        companion object {
            /**
             * Index 2 is built with forCustomType, which lets invoke cast it to CustomTypeField.
             * If it were rebuilt with another factory, that cast would throw ClassCastException.
             */
            val FIELDS: Array<q_2> = arrayOf(
                b_2.forString("__typename", "__typename", null, false, null),
                b_2.forList("items", "items", null, false, null),
                q_2.forCustomType(
                    "returnDate", "returnDate",
                    emptyMap(), true, CustomType.DATETIME, emptyList()),
                b_2.forString("returnTrackingId", "returnTrackingId", null, true, null)
            )
        }
    }

    /**
     * customFieldsRaw is the only list in this file read with ?.map. A null list therefore leaves
     * the property null instead of throwing, though a null element inside a present list still
     * throws.
     */
    data class Custom(val __typename: String, val customFieldsRaw: List<CustomFieldsRaw>?) {
        companion object {
            /**
             * Index 1 is optional, matching the nullable property.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forList( "customFieldsRaw", "customFieldsRaw", emptyMap(), true, emptyList())
            )
        }
    }

    /**
     * Wraps a CustomFieldItem fragment read through CustomFieldItem.CustomFieldItemMapper.map. The
     * fragment result is asserted non-null.
     */
    data class CustomFieldsRaw(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val customFieldItem: CustomFieldItem
        ) {
            companion object {
                /**
                 * The field passed to readFragment for each custom field entry.
                 */
                val FIELDS: Array<q_2> = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Index 0 is the per-entry __typename.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One entry of discountCodes, wrapping a DiscountDetail fragment read through
     * DiscountDetail.DiscountDetailMapper.map.
     */
    data class DiscountCode(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val discountDetail: DiscountDetail
        ) {
            companion object {
                /**
                 * Supplies the field for the DiscountDetail fragment read.
                 */
                val FIELDS: Array<q_2> = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Index 0 gives the asserted __typename for each discount code.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One element of lineItems, wrapping an ItemDetail fragment from
     * ItemDetail.ItemDetailMapper.map.
     */
    data class LineItem(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val itemDetail: ItemDetail
        ) {
            companion object {
                /**
                 * The field passed to readFragment for each line item.
                 */
                val FIELDS: Array<q_2> = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Index 0 is read as the line item's __typename.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * One element of customLineItems, wrapping a CustomItemDetail fragment from
     * CustomItemDetail.Mapper.map.
     */
    data class CustomLineItem(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val customItemDetail: CustomItemDetail
        ) {
            companion object {
                /**
                 * The field passed to readFragment for each custom line item.
                 */
                val FIELDS: Array<q_2> = arrayOf(
                    q_2.forFragment( "__typename", "__typename", emptyList()
                    )
                )
            }
        }

        companion object {
            /**
             * Index 0 is read as the custom line item's __typename.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * id is asserted and target is optional. A discount without a target keeps target as null, and
     * the Target lambda does not run.
     */
    data class DirectDiscount(
        val __typename: String,
        val id: String,
        val target: Target?
    ) {
        companion object {
            /**
             * Read in order 0 to 2, with index 2 parsed through Target.FIELDS.
             */
            val FIELDS: Array<q_2> = arrayOf(
                b_2.forString("__typename", "__typename", null, false, null),
                b_2.forString("id", "id", null, false, null),
                b_2.forObject("target", "target", null, true, null)
            )
        }
    }

    /**
     * Both fields are asserted, so a present target with a null type throws.
     */
    data class Target(val __typename: String, val type: String) {
        companion object {
            /**
             * Read by index 0 and 1 into the constructor.
             */
            val FIELDS: Array<q_2> = arrayOf(
                q_2.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                q_2.forString( "type", "type", emptyMap(), false, emptyList())
            )
        }
    }

    /**
     * Holds the root field table, the invoke operator that builds an OrderDetail, and the price
     * helper that the four money wrappers share.
     */
    companion object {
        /**
         * invoke reads index N into the constructor's Nth argument, so this array's order must
         * follow the constructor's order. Enum entries are read as strings. A required one such as
         * orderState at index 3 throws on null before CatalogSource.safeValueOf runs, while an
         * optional one such as paymentState at index 4 skips conversion through ?.let. For lists,
         * a response value of [] gives an empty list, but [x, null] throws at map { it!! }.
         */
        val FIELDS: Array<q_2> = arrayOf(
            b_2.forString("__typename", "__typename", null, false, null),
            b_2.forString("orderNumber", "orderNumber", null, true, null),
            q_2.forCustomType(
                "createdAt", "createdAt",
                emptyMap(), false, CustomType.DATETIME, emptyList()),
            b_2.forEnum("orderState", "orderState", null, false, null),
            b_2.forEnum("paymentState", "paymentState", null, true, null),
            b_2.forObject("customer", "customer", null, true, null),
            b_2.forObject("totalPrice", "totalPrice", null, false, null),
            b_2.forObject("taxedPrice", "taxedPrice", null, true, null),
            b_2.forObject("paymentInfo", "paymentInfo", null, true, null),
            b_2.forObject("shippingAddress", "shippingAddress", null, true, null),
            b_2.forObject("billingAddress", "billingAddress", null, true, null),
            b_2.forEnum("shipmentState", "shipmentState", null, true, null),
            b_2.forObject("shippingInfo", "shippingInfo", null, true, null),
            b_2.forList("returnInfo", "returnInfo", null, false, null),
            b_2.forObject("custom", "custom", null, true, null),
            b_2.forList("discountCodes", "discountCodes", null, false, null),
            b_2.forList("lineItems", "lineItems", null, false, null),
            b_2.forList("customLineItems", "customLineItems", null, false, null),
            b_2.forList("directDiscounts", "directDiscounts", null, false, null)
        )
    
        /**
         * Reads the OrderDetail fragment from the object that spreads it, field by field as
         * FIELDS names them; states that this build does not know read as UNKNOWN__.
         */
        operator fun invoke(reader: ResponseReader): OrderDetail = OrderDetail(
            reader.readString(FIELDS[0])!!,
            reader.readString(FIELDS[1]),
            reader.readCustomType<Any>(FIELDS[2] as q_2.CustomTypeField)!!,
            CatalogSource.safeValueOf(reader.readString(FIELDS[3])!!),
            reader.readString(FIELDS[4])?.let { TextSearchViewState.safeValueOf(it) },
            reader.readObject<Customer>(FIELDS[5]) { c -> Customer(c.readString(Customer.FIELDS[0])!!, c.readString(Customer.FIELDS[1])!!,
                c.readString(Customer.FIELDS[2]), c.readString(Customer.FIELDS[3]),
                c.readList<Address>(Customer.FIELDS[4]) { item -> item.readObject<Address> { a -> Address(a.readString(Address.FIELDS[0])!!,
                    a.readString(Address.FIELDS[1]), a.readString(Address.FIELDS[2]), a.readString(Address.FIELDS[3])) } }!!.map { it!! }) },
            reader.readObject<TotalPrice>(FIELDS[6]) { TotalPrice(it.readString(TotalPrice.FIELDS[0])!!, TotalPrice.Fragments(price(it, TotalPrice.Fragments.FIELDS[0]))) }!!,
            reader.readObject<TaxedPrice>(FIELDS[7]) { t -> TaxedPrice(t.readString(TaxedPrice.FIELDS[0])!!,
                t.readObject<TotalNet>(TaxedPrice.FIELDS[1]) { TotalNet(it.readString(TotalNet.FIELDS[0])!!, TotalNet.Fragments(price(it, TotalNet.Fragments.FIELDS[0]))) }!!,
                t.readObject<TotalGross>(TaxedPrice.FIELDS[2]) { TotalGross(it.readString(TotalGross.FIELDS[0])!!, TotalGross.Fragments(price(it, TotalGross.Fragments.FIELDS[0]))) }!!,
                t.readObject<TotalTax>(TaxedPrice.FIELDS[3]) { TotalTax(it.readString(TotalTax.FIELDS[0])!!, TotalTax.Fragments(price(it, TotalTax.Fragments.FIELDS[0]))) }) },
            reader.readObject<PaymentInfo>(FIELDS[8]) { p -> PaymentInfo(p.readString(PaymentInfo.FIELDS[0])!!,
                p.readList<Payment>(PaymentInfo.FIELDS[1]) { item -> item.readObject<Payment> { pay -> Payment(pay.readString(Payment.FIELDS[0])!!,
                    pay.readObject<PaymentStatus>(Payment.FIELDS[1]) { PaymentStatus(it.readString(PaymentStatus.FIELDS[0])!!, it.readString(PaymentStatus.FIELDS[1]), it.readString(PaymentStatus.FIELDS[2])) }!!,
                    pay.readObject<PaymentMethodInfo>(Payment.FIELDS[2]) { PaymentMethodInfo(it.readString(PaymentMethodInfo.FIELDS[0])!!, it.readString(PaymentMethodInfo.FIELDS[1]), it.readString(PaymentMethodInfo.FIELDS[2])) }!!) } }!!.map { it!! }) },
            reader.readObject<ShippingAddress>(FIELDS[9]) { ShippingAddress(it.readString(ShippingAddress.FIELDS[0])!!,
                ShippingAddress.Fragments(it.readFragment<CartAddress>(ShippingAddress.Fragments.FIELDS[0]) { a -> CartAddress.Mapper.fromReader(a) }!!)) },
            reader.readObject<BillingAddress>(FIELDS[10]) { BillingAddress(it.readString(BillingAddress.FIELDS[0])!!,
                BillingAddress.Fragments(it.readFragment<CartAddress>(BillingAddress.Fragments.FIELDS[0]) { a -> CartAddress.Mapper.fromReader(a) }!!)) },
            reader.readString(FIELDS[11])?.let { ShipmentState.safeValueOf(it) },
            reader.readObject<ShippingInfo>(FIELDS[12]) { ShippingInfo(it.readString(ShippingInfo.FIELDS[0])!!,
                ShippingInfo.Fragments(it.readFragment<ShippingDetail>(ShippingInfo.Fragments.FIELDS[0]) { d -> ShippingDetail.Mapper.fromReader(d) }!!)) },
            reader.readList<ReturnInfo>(FIELDS[13]) { item -> item.readObject<ReturnInfo> { r -> ReturnInfo(r.readString(ReturnInfo.FIELDS[0])!!,
                r.readList<Item>(ReturnInfo.FIELDS[1]) { li -> li.readObject<Item> { Item(it.readString(Item.FIELDS[0])!!, it.readString(Item.FIELDS[1])!!,
                    ItemShipmentState.safeValueOf(it.readString(Item.FIELDS[2])!!)) } }!!.map { it!! },
                r.readCustomType<Any>(ReturnInfo.FIELDS[2] as q_2.CustomTypeField), r.readString(ReturnInfo.FIELDS[3])) } }!!.map { it!! },
            reader.readObject<Custom>(FIELDS[14]) { c -> Custom(c.readString(Custom.FIELDS[0])!!,
                c.readList<CustomFieldsRaw>(Custom.FIELDS[1]) { item -> item.readObject<CustomFieldsRaw> { CustomFieldsRaw(it.readString(CustomFieldsRaw.FIELDS[0])!!,
                    CustomFieldsRaw.Fragments(it.readFragment<CustomFieldItem>(CustomFieldsRaw.Fragments.FIELDS[0]) { f -> CustomFieldItem.CustomFieldItemMapper.map(f) }!!)) } }?.map { it!! }) },
            reader.readList<DiscountCode>(FIELDS[15]) { item -> item.readObject<DiscountCode> { DiscountCode(it.readString(DiscountCode.FIELDS[0])!!,
                DiscountCode.Fragments(it.readFragment<DiscountDetail>(DiscountCode.Fragments.FIELDS[0]) { d -> DiscountDetail.DiscountDetailMapper.map(d) }!!)) } }!!.map { it!! },
            reader.readList<LineItem>(FIELDS[16]) { item -> item.readObject<LineItem> { LineItem(it.readString(LineItem.FIELDS[0])!!,
                LineItem.Fragments(it.readFragment<ItemDetail>(LineItem.Fragments.FIELDS[0]) { d -> ItemDetail.ItemDetailMapper.map(d) }!!)) } }!!.map { it!! },
            reader.readList<CustomLineItem>(FIELDS[17]) { item -> item.readObject<CustomLineItem> { CustomLineItem(it.readString(CustomLineItem.FIELDS[0])!!,
                CustomLineItem.Fragments(it.readFragment<CustomItemDetail>(CustomLineItem.Fragments.FIELDS[0]) { d -> CustomItemDetail.Mapper.map(d) }!!)) } }!!.map { it!! },
            reader.readList<DirectDiscount>(FIELDS[18]) { item -> item.readObject<DirectDiscount> { d -> DirectDiscount(d.readString(DirectDiscount.FIELDS[0])!!,
                d.readString(DirectDiscount.FIELDS[1])!!,
                d.readObject<Target>(DirectDiscount.FIELDS[2]) { Target(it.readString(Target.FIELDS[0])!!, it.readString(Target.FIELDS[1])!!) }) } }!!.map { it!! }
        )

        /**
         * Reads the Price fragment at the given field through Price.Mapper.read and asserts the
         * result. The caller picks the field, so TotalPrice, TotalNet, TotalGross and TotalTax
         * each pass their own Fragments.FIELDS[0].
         */
        private fun price(reader: ResponseReader, field: q_2): Price = reader.readFragment<Price>(field) { Price.Mapper.read(it) }!!
}
}
