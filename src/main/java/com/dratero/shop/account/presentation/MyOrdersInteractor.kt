/*
 * Builds the my-orders screen's Delivery records from the cart service's order details.
 * toDeliveries handles each order: it picks the currency, turns each line item into a Cart.Item
 * with toItem, splits those items into parcels with toParcels, and sums prices kept in cents into
 * the order summary. formatDate turns the creation time into a day string. The only shared state
 * it reads is languageManager.language, which supplies the fallback currency and the date locale.
 */
package com.dratero.shop.account.presentation

import app.api.CartApi
import app.cart.input.ShipmentState
import app.cart2.ItemDetail
import app.cart2.OrderDetail
import app.dispatch3.Currency
import app.home2.Delivery
import app.remoteconfig.LanguageManager
import app.shop.CartRepository
import cart2.toCartAddress
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.SizeShortData
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The my-orders screen's orders: the signed-in user's orders from the cart service ([api]), read
 * in the app's language, as deliveries (addresses, and whether the order can still be returned).
 */
class MyOrdersInteractor(val api: CartApi, val languageManager: LanguageManager) {

    /** An order can be returned once it is delivered. */
    fun toDeliveries(orders: List<OrderDetail>): List<Delivery> = orders.map { order ->
        val currency = (Currency.values().firstOrNull { it.code == order.totalPrice.fragments.price.currencyCode }
            ?: languageManager.language.currency).toCurrencyData()
        // Every line item is converted with the order's currency. The same list is split into
        // parcels and is also kept whole as extras.
        val products = order.lineItems.map { toItem(it.fragments.itemDetail, currency) }
        val shipping = order.shippingInfo?.fragments?.shippingDetail
        // Sums each line's total in cents, counting a line with no total as 0. For example, lines
        // of 1500 and 2500 give 4000, so totalItems is 40.0.
        val itemsTotal = order.lineItems.sumOf { it.fragments.itemDetail.totalPrice?.fragments?.price?.centAmount ?: 0L }
        // Only the first payment's method is read. With no payment info, the method comes out
        // empty.
        val payment = order.paymentInfo?.payments?.firstOrNull()?.paymentMethodInfo
        // Order and payment states are matched to Delivery's enums by name, and EMPTY is used when
        // no name matches. totalSaved is the sum of unit price times quantity, minus itemsTotal,
        // floored at 0. For example, a unit price of 2000 × 2 gives 4000; with a 3000 line total
        // that leaves 1000, so the saving is 10.0. A blank payment name falls back to the method.
        Delivery(
            id = order.orderNumber.orEmpty(),
            billingAddress = order.billingAddress?.fragments?.cartAddress?.let { toCartAddress(it) },
            shippingAddress = order.shippingAddress?.fragments?.cartAddress?.let { toCartAddress(it) },
            isReturnable = order.shipmentState == ShipmentState.DELIVERED,
            date = formatDate(order.createdAt.toString()),
            orderStatus = Delivery.OrderStatus.values().firstOrNull { it.name == order.orderState.name } ?: Delivery.OrderStatus.EMPTY,
            paymentStatus = Delivery.PaymentStatus.values().firstOrNull { it.name == order.paymentState?.name } ?: Delivery.PaymentStatus.EMPTY,
            items = toParcels(shipping, products),
            extras = ArrayList(products),
            summary = Cart.OrderSummaryData(
                shipping = Cart.Shipping(shipping?.let { CartRepository.toPrice(it.price.fragments.price) }, 0f),
                productCount = products.sumOf { it.quantity },
                totalSaved = maxOf(order.lineItems.sumOf { (it.fragments.itemDetail.price.value.fragments.price?.centAmount ?: 0L) * it.fragments.itemDetail.quantity } - itemsTotal, 0L) / 100f,
                totalItems = itemsTotal / 100f,
                totalAmount = CartRepository.toPrice(order.totalPrice.fragments.price),
                coupons = order.discountCodes.mapNotNull { it.fragments.discountDetail.discountCode }.map { Cart.Coupon(it.code) },
                currency = currency,
                fees = order.customLineItems.map { it.fragments.customItemDetail }
                    .map { Cart.Fee(CartRepository.toPrice(it.totalPrice.fragments.price), it.slug, it.name.orEmpty()) },
            ),
            paymentMethod = payment?.name?.ifEmpty { null } ?: payment?.method.orEmpty(),
            shippingMethod = shipping?.shippingMethod?.name.orEmpty(),
            status = order.shipmentState?.rawValue.orEmpty(),
        )
    }

    /**
     * Each parcel is a delivered part, numbered from 1, with the products that it holds; what no
     * parcel holds is one more, pending part.
     */
    private fun toParcels(shipping: app.cart2.ShippingDetail?, products: List<Cart.Item>): List<Delivery.DeliveryInfo> {
        // Starts with every product. Each parcel removes the items it takes, so a product goes
        // only to the first parcel that lists its line.
        val pending = products.toMutableList()
        // Parcels from every delivery are flattened into one list and numbered consecutively from
        // 1 across deliveries.
        val parcels = shipping?.deliveries.orEmpty().flatMap { it.parcels }.mapIndexed { index, parcel ->
            val ids = parcel.items.map { it.id }.toSet()
            // Matches on otProductId, which toItem sets to the line item's id.
            val items = pending.filter { it.otProductId in ids }
            pending.removeAll(items)
            // The tracking link is the custom field with this name. Its value is stringified and
            // the surrounding quotes are trimmed. It is null when the field is absent.
            val link = parcel.custom?.customFieldsRaw?.firstOrNull { it.fragments.customFieldItem.name == "track_and_trace_link" }
            Delivery.DeliveryInfo(Delivery.Status.DELIVERED, index + 1, index + 1,
                link?.fragments?.customFieldItem?.value?.toString()?.trim('"'), ArrayList(items))
        }
        // Leftover products become one PENDING part, numbered after the parcels and passing 0
        // where parcels repeat their number. For example, 2 parcels plus an unclaimed item give
        // parts 1, 2 and a pending part 3. An order with no shipping info yields a single pending
        // part numbered 1.
        return if (pending.isEmpty()) parcels else parcels + Delivery.DeliveryInfo(Delivery.Status.PENDING, parcels.size + 1, 0, null, ArrayList(pending))
    }

    /**
     * Builds a cart item from one order line. Brand and size come from the variant's attributes;
     * stock is fixed at 0 and the product is marked available and not favourite.
     */
    private fun toItem(detail: ItemDetail, currency: com.dratero.shop.core.model.remote.CurrencyData): Cart.Item {
        val variant = detail.variant?.fragments?.variantDetail
        // Attribute values are stringified and stripped of quotes. If a name repeats, associate
        // keeps the last value.
        val attributes = variant?.attributesRaw.orEmpty().associate { it.name to it.value.toString().trim('"') }
        val brandName = attributes[CartRepository.ATTRIBUTE_BRAND].orEmpty()
        val size = attributes[CartRepository.ATTRIBUTE_SIZE].orEmpty()
        // This is the unit price; it becomes 0f when the line has none.
        val price = detail.price.value.fragments.price?.let { CartRepository.toPrice(it) } ?: 0f
        // variationId prefers the variant's sku over the line id. otProductId always holds the
        // line id, for toParcels.
        return Cart.Item(
            variationId = variant?.sku ?: detail.id,
            quantity = detail.quantity.toInt(),
            stockQuantity = 0,
            product = ProductShortData(
                id = detail.productId, slug = detail.productSlug.orEmpty(), name = detail.name.orEmpty(),
                price = price, currency = currency, sku = variant?.sku, brandName = brandName,
                thumbnail = variant?.images?.firstOrNull()?.url, inFavourites = false, available = true, brandSaleType = null,
            ),
            brand = BrandShortData(brandName, brandName),
            size = SizeShortData(size, size),
            state = detail.state.firstOrNull()?.state?.name,
            otProductId = detail.id,
        )
    }

    /** The order's creation time ("2024-03-02T10:15:00.000Z") as a day, e.g. "02/03/2024". */
    private fun formatDate(createdAt: String): String = try {
        // 'Z' is matched as a literal, so parsing and formatting both use the device's time zone.
        // The day shown is therefore the date written in the string.
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).parse(createdAt)
        // parse(String) throws ParseException instead of returning null, so the assertion holds
        // here.
        SimpleDateFormat("dd/MM/yyyy", languageManager.language.locale).format(time!!)
    } catch (e: java.text.ParseException) {
        // A string that doesn't fit the pattern, such as one without milliseconds, is shown
        // unchanged.
        createdAt
    }
}
