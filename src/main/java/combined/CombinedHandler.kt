/*
 * Turns several kinds of input into app-level results, with one class whose `kind` and `state`
 * fields decide which behaviour an instance performs. It picks image transitions, and as an Rx
 * function it resolves errors, maps order fragments into `OrderDetails` or rebuilds a
 * favourite-products state. It also builds prefixed keys and sends multi-index search queries
 * across a list of hosts. `state` is cast to a different type in each method, so an instance only
 * works for the calls that match the type it was given. The order mapping is the largest path: it
 * derives prices, coupons, shipments and addresses from each order and assembles them into an
 * `OrderDetails`.
 */
package combined

import cart2.CartAddressMapper
import com.algolia.search.exception.UnreachableHostsException
import com.algolia.search.model.internal.request.RequestMultipleQueries
import com.algolia.search.model.multipleindex.IndexQuery
import com.algolia.search.model.response.ResponseSearches
import com.dratero.shop.core.model.T1Discount
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.checkout.ShippingMethodDetailsData
import core.JsonProvider
import crossfade.CrossFadeImageTransition
import discounts.AppliedDiscount
import fragments.OrderFragment
import imagesource.ImageDataSource
import imagetransition.ImageTransition
import imagetransition.ImageTransitionFactory
import imagetransition.NoImageTransition
import io.ktor.client.features.HttpRequestTimeoutException
import io.ktor.client.features.ResponseException
import io.ktor.client.features.timeout
import io.ktor.client.request.request
import io.ktor.http.HttpMethod
import io.ktor.network.sockets.ConnectTimeoutException
import io.ktor.network.sockets.SocketTimeoutException
import io.reactivex.rxjava3.functions.Function
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import logging.ErrorLog
import ordermapping.ErrorResolver
import ordermapping.OrderMapper
import schema.DiscountCodeState
import searchendpoint.MultipleQueriesEndpoint
import searchhost.SearchCallType
import searchjson.SearchJson
import searchtransport.HostTimeout
import searchtransport.SearchTransport
import searchtransport.hasFailed
import searchtransport.hasTimedOut
import searchtransport.reset
import uimodel.FavouriteProductsState
import uimodel.OrderDetails
import java.io.IOException
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.floor

/**
 * The class implements three interfaces at once, but each method reads `state` as its own type, so
 * only the role that matches the constructor's `state` can run without a cast failure.
 */
class CombinedHandler : MultipleQueriesEndpoint, Function<Any, Any>, ImageTransitionFactory {
    // Selects which of the combined behaviours this instance performs.
    @JvmField
    val kind: Int

    // What this holds depends on kind: a handler, a mapper, a transport, a key prefix or a cached transition.
    @JvmField
    var state: Any? = null

    /**
     * Leaves `state` null, which `build` then fills on its first non-memory-cache call.
     */
    constructor() {
        kind = 3
    }

    /**
     * The caller must pair `kind` with a matching `state`: kind 1 needs an `ErrorResolver` and
     * kind 2 an `OrderMapper`. For any other kind, `apply` needs a `FavouriteProductsState`, and
     * `multipleQueries` needs a `SearchTransport`.
     */
    constructor(state: Any?, kind: Int) {
        this.kind = kind
        this.state = state
    }

    /**
     * Stores the prefix with a trailing underscore, so prefix "user" later turns key "42" into
     * "user_42" in `prefixedKey`.
     */
    constructor(prefix: String) {
        kind = 4
        state = prefix + "_"
    }

    /**
     * Images served from the memory cache show at once with no transition; every other source
     * shares one cross-fade instance that is cached in `state`.
     */
    override fun build(dataSource: ImageDataSource): ImageTransition {
        if (dataSource == ImageDataSource.MEMORY_CACHE) {
            return NoImageTransition.INSTANCE
        }
        // Created once and reused for every other source.
        if (state as CrossFadeImageTransition? == null) {
            state = CrossFadeImageTransition()
        }
        return state as CrossFadeImageTransition
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any {
        // `kind` is fixed at construction, so one instance always takes the same branch here.
        return when (kind) {
            // Kind 1 hands the throwable to the resolver held in `state` and returns whatever it
            // produces.
            1 -> ErrorResolver.resolve(state as ErrorResolver, input as Throwable)
            2 -> {
                // Kind 2 yields one `OrderDetails` per input order, in the same order as the input
                // list.
                val orders = input as List<OrderFragment>
                val mapper = state as OrderMapper
                orders.map { order ->
                    val settings = mapper.settings
                    val billingAddressRef = order.billingAddress
                    val lineItemRefs = order.lineItems
                    val custom = order.custom
                    val shippingInfoRef = order.shippingInfo
                    val billingAddress = billingAddressRef?.fragments?.address
                    val shippingAddress = order.shippingAddress?.fragments?.address
                    val paymentMethodInfo = order.paymentInfo?.payments?.firstOrNull()?.paymentMethodInfo
                    // Falls back to the payment method when the payment name is null or empty, and
                    // gives an empty string when both are missing.
                    var paymentMethod = paymentMethodInfo?.name ?: ""
                    if (paymentMethod.length == 0) {
                        paymentMethod = paymentMethodInfo?.method ?: ""
                    }
                    val customFields = custom?.customFieldsRaw?.map { it.fragments.customField }
                    // The raw field value is compared with "eligible" only when the result is
                    // built at the end of this mapping.
                    val returnEligibility =
                        OrderMapper.customFieldValue("return_eligibility_status", customFields ?: emptyList())
                    val items = lineItemRefs.map { mapper.mapLineItem(it.fragments.lineItem) }
                    val orderNumber = order.orderNumber ?: ""
                    val createdAt = order.createdAt as String
                    // The date style follows the region's ordinal: ordinal 1 uses dashes, ordinals
                    // 2 and 5 use dots, and every other region uses slashes.
                    val datePattern = when (settings.currentRegion().ordinal) {
                        1 -> "dd-MM-yyyy"
                        2, 5 -> "dd.MM.yyyy"
                        else -> "dd/MM/yyyy"
                    }
                    val dateLocale = settings.currentRegion().locale
                    // The trailing Z in the pattern is a quoted literal, so the timestamp is read
                    // in this parser's default time zone rather than treated as UTC.
                    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    val createdTime = try {
                        parser.parse(createdAt)?.time
                    } catch (e: ParseException) {
                        ErrorLog.instance.report(e)
                        null
                    }
                    // When parsing fails, the error is reported and -1 milliseconds is formatted
                    // instead, so one bad timestamp does not stop the mapping.
                    val date = SimpleDateFormat(datePattern, dateLocale).format(createdTime ?: -1L)
                    // Order state is mapped by ordinal. An ordinal above 4 throws, which aborts
                    // the mapping of the whole list.
                    val status = when (order.orderState.ordinal) {
                        0 -> OrderDetails.Status.CANCELLED
                        1 -> OrderDetails.Status.COMPLETE
                        2 -> OrderDetails.Status.CONFIRMED
                        3 -> OrderDetails.Status.OPEN
                        4 -> OrderDetails.Status.UNKNOWN
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val paymentState = order.paymentState
                    // Only payment-state ordinals 2, 3 and 4 get a concrete status; a null state
                    // and every other ordinal become UNKNOWN.
                    val paymentStatus = if (paymentState != null) {
                        when (paymentState.ordinal) {
                            2 -> OrderDetails.PaymentStatus.FAILED
                            3 -> OrderDetails.PaymentStatus.PAID
                            4 -> OrderDetails.PaymentStatus.PENDING
                            else -> OrderDetails.PaymentStatus.UNKNOWN
                        }
                    } else {
                        OrderDetails.PaymentStatus.UNKNOWN
                    }
                    val discountCodes = order.discountCodes.map { it.fragments.discountCodeInfo }
                    val totalPrice = order.totalPrice.fragments
                    val lineItems = lineItemRefs.map { it.fragments.lineItem }
                    val shippingInfo = shippingInfoRef?.fragments?.shippingInfo

                    // Shipping cost after discounts; only kept when a matching discount code covers it.
                    val discountedShippingPrice = shippingInfo?.discountedPrice
                    // With no discounted price, the full shipping rate is used, for example 450
                    // cents becomes 4.5. With no shipping info at all, the price is null.
                    val shippingPrice: Float?
                    if (discountedShippingPrice == null) {
                        shippingPrice = if (shippingInfo != null) {
                            shippingInfo.price.fragments.money.centAmount / 100.0f
                        } else {
                            null
                        }
                    } else {
                        val includedDiscountIds =
                            discountedShippingPrice.includedDiscounts.map { it.discount?.id ?: "" }
                        val value = discountedShippingPrice.value.fragments.money
                        if (value != null) {
                            val cents = value.centAmount
                            // The joined ids are empty only when there is exactly one included
                            // discount and its id is null or empty. With two such discounts the
                            // join gives ", ", so the code falls through to the matching-code
                            // check below.
                            if (discountedShippingPrice.includedDiscounts.isNotEmpty() &&
                                includedDiscountIds.joinToString().length == 0
                            ) {
                                shippingPrice = cents / 100.0f
                            } else {
                                val matchingCode =
                                    discountCodes.firstOrNull { it.state == DiscountCodeState.MATCHESCART }
                                val matchingDiscountIds = matchingCode?.discountCode?.cartDiscounts
                                    ?.map { it.fragments.cartDiscount.id } ?: emptyList()
                                // The discounted price is kept only if one of the cart discounts
                                // on the first cart-matching code appears among the shipping's
                                // included discounts; otherwise the price is null.
                                shippingPrice =
                                    if (matchingDiscountIds.intersect(includedDiscountIds.toSet()).isNotEmpty()) {
                                        cents / 100.0f
                                    } else {
                                        null
                                    }
                            }
                        } else {
                            shippingPrice = null
                        }
                    }
                    // The threshold above which shipping is free is converted to an amount on its
                    // own, whether or not a shipping price was found.
                    val freeAbove = shippingInfoRef?.fragments?.shippingInfo?.shippingRate?.freeAbove
                    val freeAboveAmount = OrderMapper.toAmount(freeAbove?.fragments?.money)
                    val shipping = Cart.Shipping(freeAboveAmount, shippingPrice)

                    val cartItems = lineItems.map { mapper.mapLineItem(it) }
                    // Each `BigDecimal` is built from the Float's string form, so a price of 1.1
                    // times quantity 3 sums to exactly 3.3 and not to a binary float expansion.
                    var subtotal = BigDecimal.valueOf(0L)
                    for (item in cartItems) {
                        val price = BigDecimal(item.product.price.toString())
                        subtotal = subtotal.add(price.multiply(BigDecimal.valueOf(item.quantity.toLong())))
                    }
                    // Items without an original price add zero, so the original total may
                    // undercount mixed carts.
                    var originalTotal = BigDecimal.valueOf(0L)
                    for (item in cartItems) {
                        val originalPrice = item.product.originalPrice
                        val price = BigDecimal((originalPrice ?: 0.0f).toString())
                        originalTotal = originalTotal.add(price.multiply(BigDecimal.valueOf(item.quantity.toLong())))
                    }
                    // Each line item contributes its `totalDiscount`, which the code treats as
                    // already covering the whole quantity; it is not multiplied.
                    var itemDiscounts = BigDecimal.valueOf(0L)
                    for (lineItem in lineItems) {
                        val totalDiscount = lineItem.totalDiscount
                        val amount = OrderMapper.toAmount(totalDiscount?.fragments?.money)
                        itemDiscounts = itemDiscounts.add(BigDecimal(amount.toString()))
                    }
                    // For example, an original total of 20.00 with 3.50 of item discounts gives
                    // 16.50.
                    val discountedTotal = originalTotal.subtract(itemDiscounts)

                    // Coupons come from one of three paths: the order's discount codes, an empty
                    // list when the order has no codes and no discounts, or otherwise the external
                    // codes stored in a custom field.
                    val coupons: List<Cart.Coupon> = if (discountCodes.isNotEmpty()) {
                        // Each cart discount of each code becomes one applied entry. A missing
                        // code is skipped, and a missing state counts as not matching the cart.
                        val appliedCodes = discountCodes.flatMap { codeInfo ->
                            val discountCode = codeInfo.discountCode
                            if (discountCode != null) {
                                discountCode.cartDiscounts.map {
                                    AppliedDiscount.Code(
                                        it.fragments.cartDiscount,
                                        discountCode.code,
                                        codeInfo.discountCodeRef.id,
                                        codeInfo.state ?: DiscountCodeState.DOESNOTMATCHCART
                                    )
                                }
                            } else {
                                emptyList()
                            }
                        }
                        // Coupons are built only when at least one code matches the cart;
                        // otherwise the list is empty even though codes exist.
                        if (appliedCodes.isNotEmpty() &&
                            appliedCodes.any { it.state == DiscountCodeState.MATCHESCART }
                        ) {
                            // There is one coupon per code string, so a code carrying several cart
                            // discounts, or repeated across entries, collects all its amounts on
                            // one coupon.
                            val couponsByCode = appliedCodes.associate { it.code to Cart.Coupon(it.code) }
                                .toMutableMap()
                            for (lineItem in lineItems) {
                                val quantity = lineItem.quantity
                                val includedDiscounts = lineItem.discountedPricePerQuantity.flatMap {
                                    it.fragments.discountedLineItemPrice.discountedPrice.includedDiscounts
                                }
                                for (includedDiscount in includedDiscounts) {
                                    val code = OrderMapper.codeForDiscount(
                                        includedDiscount.discount?.fragments?.cartDiscount?.id,
                                        appliedCodes
                                    )
                                    val money = includedDiscount.discountedAmount.fragments.money
                                    // The per-unit discount is scaled by quantity, so 150 cents on
                                    // a quantity of 2 adds 3.0 to the coupon.
                                    val amount = (money?.centAmount ?: 0L) / 100.0f * quantity
                                    val coupon = couponsByCode[code]
                                    // Discounts whose id maps to no known code are silently
                                    // dropped.
                                    if (coupon != null) {
                                        coupon.discount += amount
                                    }
                                }
                            }
                            // Shipping discounts are added to the matching coupon's shipping
                            // discount once each, without any quantity.
                            if (shippingInfo != null) {
                                val discounted = shippingInfo.discountedPrice
                                if (discounted != null) {
                                    for (includedDiscount in discounted.includedDiscounts) {
                                        val code = OrderMapper.codeForDiscount(
                                            includedDiscount.discount?.id,
                                            appliedCodes
                                        )
                                        val money = includedDiscount.discountedAmount.fragments.money
                                        val amount = (money?.centAmount ?: 0L) / 100.0f
                                        val coupon = couponsByCode[code]
                                        if (coupon != null) {
                                            coupon.shippingDiscount += amount
                                        }
                                    }
                                }
                            }
                            couponsByCode.values.toList()
                        } else {
                            emptyList()
                        }
                    } else if (order.discounts.isEmpty()) {
                        ArrayList<Cart.Coupon>()
                    } else {
                        // The external discounts are read as a JSON list from the
                        // "talonone_discount_codes" custom field; a missing field, an empty value
                        // or a JSON null all give no discounts.
                        val talonOneCodes = custom?.customFieldsRaw
                            ?.firstOrNull { it.fragments.customField.name == "talonone_discount_codes" }
                            ?.let { it.fragments.customField.value.toString() }
                        val t1Discounts: List<T1Discount> = if (talonOneCodes != null) {
                            try {
                                val decoded = if (talonOneCodes.length == 0) {
                                    null
                                } else {
                                    JsonProvider.json.decodeFromString<List<T1Discount>?>(talonOneCodes)
                                }
                                decoded ?: emptyList()
                            } catch (e: SerializationException) {
                                ErrorLog.instance.report(e)
                                emptyList()
                            }
                        } else {
                            emptyList()
                        }
                        val externalDiscounts = t1Discounts.map {
                            // A discount counts as accepted only when its status is exactly
                            // "accepted".
                            AppliedDiscount.External(it.code, it.value, it.status == "accepted", it.amount)
                        }
                        // External coupons are built only when at least one discount was accepted;
                        // otherwise the coupon list is empty.
                        if (externalDiscounts.isNotEmpty() && externalDiscounts.any { it.accepted }) {
                            val couponStates = externalDiscounts.map {
                                // The amount is in cents and a null amount counts as zero, so an
                                // amount of 250 gives a coupon discount of 2.5.
                                val coupon = Cart.Coupon(it.code, (it.amount ?: 0) / 100.0f)
                                coupon to it.accepted
                            }
                            // The shipping discount totals all included discounts on the shipping
                            // price, whichever code or campaign each one came from.
                            val shippingDiscountCents = shippingInfo?.discountedPrice?.includedDiscounts
                                ?.sumOf { it.discountedAmount.fragments.money?.centAmount ?: 0L } ?: 0L
                            val shippingDiscount = shippingDiscountCents / 100.0f
                            // The shipping discount goes to the first accepted coupon.
                            if (shippingDiscount > 0.0f) {
                                val acceptedCoupon = couponStates.firstOrNull { it.second }?.first
                                if (acceptedCoupon != null) {
                                    acceptedCoupon.shippingDiscount = shippingDiscount
                                }
                            }
                            // A coupon is kept if it was accepted or carries any item or shipping
                            // discount, so a non-accepted code with a positive amount still
                            // appears.
                            couponStates.filter {
                                it.second || it.first.discount > 0.0f || it.first.shippingDiscount > 0.0f
                            }.map { it.first }
                        } else {
                            emptyList()
                        }
                    }

                    val subtotalValue = subtotal.toFloat()
                    val total = OrderMapper.toAmount(totalPrice.money)
                    val discountedTotalValue = discountedTotal.toFloat()
                    // The item count is the sum of quantities, not the number of lines: two lines
                    // with quantities 2 and 3 give 5.
                    val itemCount = lineItems.sumOf { it.quantity }.toInt()
                    val currency = mapper.mapCurrency(totalPrice.money.currencyCode)
                    // Each custom line item becomes a fee priced from cents, and a missing slug
                    // becomes an empty string.
                    val fees = order.customLineItems.map { it.fragments.customLineItem }.map {
                        Cart.Fee(it.price.fragments.money.centAmount / 100.0f, it.name, it.slug ?: "")
                    }
                    val summary = Cart.OrderSummaryData(
                        shipping, itemCount, discountedTotalValue, subtotalValue,
                        total, coupons, currency, null, 0.0f, fees
                    )

                    // Items found in a parcel are delivered; the rest form one pending shipment.
                    val deliveries = shippingInfoRef?.fragments?.shippingInfo?.deliveries
                    // Without deliveries the list of shipments is empty, even when the order has
                    // items.
                    val shipments: List<OrderDetails.Shipment> = if (deliveries != null && !deliveries.isEmpty()) {
                        // This is a working copy that each parcel removes its matched items from.
                        val pendingItems = items.toMutableList()
                        var shipmentIndex = 0
                        val delivered = deliveries.flatMap { delivery ->
                            delivery.parcels.map { parcel ->
                                val parcelFields = parcel.custom?.customFieldsRaw
                                    ?.map { it.fragments.customField } ?: emptyList()
                                val trackingCode = OrderMapper.customFieldValue("track_and_trace_code", parcelFields)
                                val trackingLink = OrderMapper.customFieldValue("track_and_trace_link", parcelFields)
                                // Shipments are numbered from 1 in order of parcels across all
                                // deliveries.
                                shipmentIndex++
                                val parcelItems = parcel.items.mapNotNull { parcelItem ->
                                    val index = pendingItems.indexOfFirst { it.id == parcelItem.lineItemId }
                                    if (index >= 0) pendingItems.removeAt(index) else null
                                }
                                OrderDetails.Shipment(
                                    shipmentIndex, trackingCode, trackingLink, parcelItems,
                                    OrderDetails.DeliveryStatus.DELIVERED
                                )
                            }
                        }.toMutableList()
                        // Items claimed by no parcel form one final pending shipment. For example,
                        // two parcels are numbered 1 and 2, and the pending shipment becomes 3.
                        if (pendingItems.isNotEmpty()) {
                            delivered.add(
                                OrderDetails.Shipment(
                                    shipmentIndex + 1, "", "", pendingItems,
                                    OrderDetails.DeliveryStatus.PENDING
                                )
                            )
                        }
                        delivered
                    } else {
                        emptyList()
                    }

                    val shippingCartAddress = if (shippingAddress != null) CartAddressMapper.map(shippingAddress) else null
                    val billingCartAddress = if (billingAddress != null) CartAddressMapper.map(billingAddress) else null
                    val shippingMethodName = shippingInfoRef?.fragments?.shippingInfo?.shippingMethod?.name ?: ""
                    val shipmentState = order.shipmentState?.rawValue ?: ""
                    // Uses the first "pudo" custom field whose value is non-empty and decodes it
                    // as pickup-point details. The text reads "name, street, postal code, city",
                    // where name is the first non-empty of name, display name and location name.
                    val pudoAddress: String? = if (customFields != null && !customFields.isEmpty()) {
                        val pudoField = customFields.firstOrNull {
                            it.name == "pudo" && it.value.toString().length > 0
                        }
                        if (pudoField != null) {
                            val rawDetails = pudoField.value.toString()
                            val details = if (rawDetails.length != 0) {
                                JsonProvider.json.decodeFromString<ShippingMethodDetailsData.Pudo.Details?>(rawDetails)
                            } else {
                                null
                            }
                            if (details != null) {
                                val name = listOf(details.name, details.displayName, details.locationName)
                                    .firstOrNull { it.length > 0 } ?: ""
                                "$name, ${details.street}, ${details.postalCode}, ${details.city}"
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    // The order is marked return-eligible only when the custom field equals
                    // "eligible" exactly; a missing field gives false.
                    OrderDetails(
                        orderNumber, date, status, paymentStatus, items, summary, shipments, paymentMethod,
                        shippingCartAddress, billingCartAddress, shippingMethodName, shipmentState, pudoAddress,
                        returnEligibility == "eligible"
                    )
                }
            }
            else -> {
                // For any other kind, the new list replaces the favourites, while the total is
                // carried over from the state given at construction.
                val newFavouriteProducts = input as List<Nothing>
                FavouriteProductsState(newFavouriteProducts, (state as FavouriteProductsState).total)
            }
        }
    }

    // Only non-empty keys made of letters and digits are accepted.
    fun prefixedKey(key: Any): String {
        val text = key.toString()
        var valid = text.isNotEmpty()
        var index = 0
        // The loop steps by code point, so a letter outside the Basic Multilingual Plane counts as
        // one character. For example, "ab-1" stops at the dash and is rejected.
        while (valid && index < text.length) {
            val codePoint = text.codePointAt(index)
            valid = Character.isLetterOrDigit(codePoint)
            index += Character.charCount(codePoint)
        }
        if (!valid) {
            throw IllegalArgumentException("Invalid key: $text")
        }
        // The prefix stored by the string constructor is prepended to the key's string form, so
        // this only works on instances built with a prefix.
        return (state as String) + key
    }

    // Tries each callable host in turn and records its health after every attempt.
    override suspend fun multipleQueries(queries: List<IndexQuery>): ResponseSearches {
        // The body is encoded once, and one request builder is reused for every host, with only
        // its host changed between attempts.
        val body = SearchJson.noDefaults.encodeToString(RequestMultipleQueries, RequestMultipleQueries(queries, null))
        val transport = state as SearchTransport
        val callType = SearchCallType.Read
        // Only hosts that the transport currently offers for reads are tried, in the order it
        // returns them.
        val hosts = transport.callableHosts(callType)
        // The error list is created only once the first failure happens.
        val errors by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<Throwable>() }
        val requestBuilder = transport.httpRequestBuilder(HttpMethod.Post, "1/indexes/*/queries", null, body)
        for (host in hosts) {
            requestBuilder.url.host = host.url
            try {
                // Each attempt gets a timeout that depends on the transport and on this host.
                requestBuilder.timeout(HostTimeout(transport, null, callType, host))
                val response = transport.configuration.httpClient.request<ResponseSearches>(requestBuilder)
                // Host health is shared state on the transport, so it is changed only under the
                // transport's mutex; a success clears the host's failure record.
                transport.mutex.withLock { host.reset() }
                return response
            } catch (exception: Exception) {
                errors.add(exception)
                // Timeouts mark the host as timed out, and other I/O errors mark it as failed
                // before the next host is tried. Any exception that is neither I/O nor an HTTP
                // response error stops the loop at once.
                when (exception) {
                    is HttpRequestTimeoutException, is SocketTimeoutException, is ConnectTimeoutException ->
                        transport.mutex.withLock { host.hasTimedOut() }
                    is IOException -> transport.mutex.withLock { host.hasFailed() }
                    is ResponseException -> {
                        // Client errors are not retried on another host.
                        if (floor(exception.response.status.value / 100.0f) == 4.0f) throw exception
                        // A status outside the 400 range, for example 503 where 503/100 floors to
                        // 5, marks the host as failed and moves on to the next host.
                        transport.mutex.withLock { host.hasFailed() }
                    }
                    else -> throw exception
                }
            }
        }
        // This is reached when every host failed or there were no callable hosts; in the latter
        // case the error list is empty.
        throw UnreachableHostsException(errors)
    }
}
