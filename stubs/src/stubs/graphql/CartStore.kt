/*
 * Stand-in part (see GraphqlBackend): the carts that the GraphQL stand-in keeps, the cart update
 * actions that its mutations apply, and the cart and order objects in the shape of the
 * CTCartResult and OrderDetail fragments.
 */
package stubs.graphql

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A refused operation, answered as a GraphQL error with the given extension code (and [body], the cart service's own errors). */
class CartError(message: String, val code: String, val body: JsonObject? = null) : RuntimeException(message)

class Cart(val id: String, val owner: String, val currency: String) {
    class Line(val id: String, val variant: Variant, var quantity: Long)

    var version = 1L
    val lines = mutableListOf<Line>()
    var shippingAddress: JsonObject? = null
    var billingAddress: JsonObject? = null
    var shippingMethod: ShippingMethod? = null
    var email: String? = null
    var locale: String? = null
    val customFields = linkedMapOf<String, JsonElement>()
    val discountCodes = mutableListOf<DiscountCode>()
}

class CartStore(private val data: ShopData) {
    private val carts = linkedMapOf<String, Cart>()
    private var nextId = 1

    /** The newest cart of the given owner. */
    fun activeCart(owner: String): Cart? = carts.values.lastOrNull { it.owner == owner }

    fun create(owner: String, draft: JsonObject): Cart {
        val cart = Cart("cart-${nextId++}", owner, draft.text("currency") ?: data.currency)
        draft.obj("shippingAddress")?.let { cart.shippingAddress = it }
        draft.text("customerEmail")?.let { cart.email = it }
        draft.obj("shippingMethod")?.let { setShippingMethod(cart, it) }
        carts[cart.id] = cart
        return cart
    }

    /**
     * Applies the actions to the cart of this owner at the given version, all or none, and moves
     * the version on by one.
     */
    fun update(owner: String, id: String, version: Long, actions: List<JsonObject>): Cart {
        val cart = carts[id]?.takeIf { it.owner == owner }
            ?: throw CartError("The cart with id '$id' was not found.", "ResourceNotFound")
        if (cart.version != version) {
            throw CartError("Object $id has a different version than expected. Expected: $version - Actual: ${cart.version}.",
                "ConcurrentModification")
        }
        val copy = snapshot(cart)
        try {
            actions.forEach { apply(cart, it) }
        } catch (e: CartError) {
            restore(cart, copy)
            throw e
        }
        cart.version++
        return cart
    }

    private fun apply(cart: Cart, action: JsonObject) {
        val (name, value) = action.entries.single()
        val args = value as? JsonObject ?: JsonObject(emptyMap())
        // Only the actions below are served; any other name fails with InvalidInput, though the
        // real cart API accepts further actions. recalculate changes nothing here because totals
        // are computed fresh each time cartJson renders the cart.
        when (name) {
            "addLineItem" -> {
                val sku = args.text("sku") ?: throw CartError("A SKU is required.", "InvalidInput")
                val variant = data.variant(sku) ?: throw CartError("No product variant with SKU '$sku'.", "InvalidInput")
                val quantity = args.text("quantity")?.toLong() ?: 1L
                val line = cart.lines.firstOrNull { it.variant.sku == sku }
                if (line != null) line.quantity += quantity
                else cart.lines += Cart.Line("li-${cart.id}-${cart.version}-${cart.lines.size + 1}", variant, quantity)
            }
            "changeLineItemQuantity" -> {
                val line = line(cart, args.text("lineItemId"))
                val quantity = args.text("quantity")?.toLong() ?: 0L
                if (quantity <= 0L) cart.lines.remove(line) else line.quantity = quantity
            }
            "removeLineItem" -> {
                val line = line(cart, args.text("lineItemId"))
                val quantity = args.text("quantity")?.toLong()
                if (quantity == null || quantity >= line.quantity) cart.lines.remove(line) else line.quantity -= quantity
            }
            "setShippingAddress" -> cart.shippingAddress = args.obj("address")
            "setBillingAddress" -> cart.billingAddress = args.obj("address")
            "setShippingMethod" -> {
                val method = args.obj("shippingMethod")
                if (method == null) cart.shippingMethod = null else setShippingMethod(cart, method)
            }
            "setCustomField" -> {
                val field = args.text("name") ?: throw CartError("A field name is required.", "InvalidInput")
                val fieldValue = args["value"]
                if (fieldValue == null || fieldValue is JsonNull) cart.customFields.remove(field) else cart.customFields[field] = fieldValue
            }
            "addDiscountCode" -> {
                val code = args.text("code").orEmpty()
                val discount = data.discountCode(code)
                    ?: throw CartError("The discount code '$code' was not found.", "DiscountCodeNonApplicable")
                if (discount !in cart.discountCodes) cart.discountCodes += discount
            }
            "removeDiscountCode" -> {
                val id = args.obj("discountCode")?.text("id")
                cart.discountCodes.removeAll { it.id == id }
            }
            "setCustomerEmail" -> cart.email = args.text("email")
            "setLocale" -> cart.locale = args.text("locale")
            "recalculate" -> Unit
            else -> throw CartError("The update action '$name' is not supported.", "InvalidInput")
        }
    }

    private fun line(cart: Cart, id: String?): Cart.Line = cart.lines.firstOrNull { it.id == id }
        ?: throw CartError("The line item with id '$id' was not found.", "InvalidInput")

    private fun setShippingMethod(cart: Cart, reference: JsonObject) {
        val method = data.shippingMethod(reference.text("id") ?: reference.text("key"))
            ?: throw CartError("The shipping method was not found.", "InvalidInput")
        val country = cart.shippingAddress?.text("country")
        if (country != null && country !in method.countries) {
            throw CartError("The shipping method '${method.key}' does not ship to $country.", "InvalidOperation")
        }
        cart.shippingMethod = method
    }

    private class Snapshot(val lines: List<Pair<Cart.Line, Long>>, val shipping: JsonObject?, val billing: JsonObject?,
                           val method: ShippingMethod?, val email: String?, val locale: String?,
                           val custom: Map<String, JsonElement>, val codes: List<DiscountCode>)

    private fun snapshot(cart: Cart) = Snapshot(cart.lines.map { it to it.quantity }, cart.shippingAddress, cart.billingAddress,
        cart.shippingMethod, cart.email, cart.locale, LinkedHashMap(cart.customFields), cart.discountCodes.toList())

    private fun restore(cart: Cart, s: Snapshot) {
        cart.lines.clear()
        s.lines.forEach { (line, quantity) -> line.quantity = quantity; cart.lines += line }
        cart.shippingAddress = s.shipping
        cart.billingAddress = s.billing
        cart.shippingMethod = s.method
        cart.email = s.email
        cart.locale = s.locale
        cart.customFields.clear(); cart.customFields.putAll(s.custom)
        cart.discountCodes.clear(); cart.discountCodes += s.codes
    }

    // --- the CTCartResult and OrderDetail shapes ---

    fun cartJson(cart: Cart, attributes: Set<String>): JsonObject {
        val lineTotals = cart.lines.map { lineTotal(it, cart.discountCodes) }
        val subtotal = lineTotals.sum()
        val shipping = cart.shippingMethod?.let { shippingPrice(it, subtotal) }
        return buildJsonObject {
            put("__typename", "Cart")
            put("id", cart.id)
            put("version", cart.version)
            put("totalPrice", money(subtotal + (shipping ?: 0L), cart.currency))
            put("lineItems", JsonArray(cart.lines.map { lineJson(it, cart.currency, cart.discountCodes, attributes) }))
            put("customLineItems", JsonArray(emptyList()))
            put("custom", if (cart.customFields.isEmpty()) JsonNull else customJson(cart.customFields))
            put("shippingInfo", cart.shippingMethod?.let { shippingInfoJson(it, subtotal, cart.currency) } ?: JsonNull)
            put("shippingAddress", cart.shippingAddress?.let { addressJson(it) } ?: JsonNull)
            put("billingAddress", cart.billingAddress?.let { addressJson(it) } ?: JsonNull)
            put("discountCodes", JsonArray(cart.discountCodes.map { code ->
                buildJsonObject {
                    put("__typename", "DiscountCodeInfo")
                    // The state is MatchesCart whenever the cart has any line and DoesNotMatchCart
                    // only when it is empty. The real service decides this by evaluating the
                    // discount against the cart's contents.
                    put("state", if (cart.lines.isEmpty()) "DoesNotMatchCart" else "MatchesCart")
                    put("discountCodeRef", buildJsonObject { put("__typename", "Reference"); put("id", code.id); put("typeId", "discount-code") })
                    put("discountCode", buildJsonObject {
                        put("__typename", "DiscountCode")
                        put("cartDiscounts", JsonArray(listOf(cartDiscountJson(code))))
                        put("code", code.code)
                        put("description", code.name)
                    })
                }
            }))
            put("directDiscounts", JsonArray(emptyList()))
        }
    }

    fun orderJson(order: PastOrder, customer: Customer, attributes: Set<String>): JsonObject {
        val lines = order.lines.mapIndexed { i, (sku, quantity) -> Cart.Line("oli-${order.orderNumber}-$i", data.variant(sku)!!, quantity) }
        val subtotal = lines.sumOf { it.variant.centAmount * it.quantity }
        val method = data.shippingMethod(order.shippingMethodId)!!
        val address = buildJsonObject {
            put("firstName", customer.firstName); put("lastName", customer.lastName); put("email", customer.email); put("country", order.country)
        }
        return buildJsonObject {
            put("__typename", "Order")
            put("orderNumber", order.orderNumber)
            put("createdAt", order.createdAt)
            put("orderState", order.state)
            put("paymentState", order.paymentState)
            put("customer", buildJsonObject {
                put("__typename", "Customer"); put("email", customer.email)
                put("firstName", customer.firstName); put("lastName", customer.lastName)
                put("addresses", JsonArray(emptyList()))
            })
            put("totalPrice", money(subtotal + shippingPrice(method, subtotal), data.currency))
            put("taxedPrice", JsonNull)
            put("paymentInfo", JsonNull)
            put("shippingAddress", addressJson(address))
            put("billingAddress", addressJson(address))
            put("shipmentState", order.shipmentState)
            put("shippingInfo", shippingInfoJson(method, subtotal, data.currency))
            put("returnInfo", JsonArray(emptyList()))
            put("custom", JsonNull)
            put("discountCodes", JsonArray(emptyList()))
            put("lineItems", JsonArray(lines.map { lineJson(it, data.currency, emptyList(), attributes) }))
            put("customLineItems", JsonArray(emptyList()))
            put("directDiscounts", JsonArray(emptyList()))
        }
    }

    fun shippingMethodJson(method: ShippingMethod, country: String): JsonObject = buildJsonObject {
        put("__typename", "ShippingMethod")
        put("id", method.id)
        put("key", method.key)
        put("name", method.name)
        put("localizedName", method.name)
        put("localizedDescription", method.description)
        put("zoneRates", JsonArray(listOf(buildJsonObject {
            put("__typename", "ZoneRate")
            put("shippingRates", JsonArray(listOf(buildJsonObject {
                put("__typename", "ShippingRate")
                put("isMatching", country in method.countries)
                put("price", money(method.centAmount, data.currency))
                put("freeAbove", method.freeAboveCentAmount?.let { money(it, data.currency) } ?: JsonNull)
            })))
            put("zone", buildJsonObject { put("__typename", "Zone"); put("id", "zone-${method.zone}"); put("name", method.zone) })
        })))
    }

    /**
     * Every code is applied to every line, with no target predicate. Each code takes
     * permyriad/10000 of the unit price, rounded down by integer division; for example, 1999 cents
     * at 1500 permyriad gives 2998500/10000 = 299 off each unit.
     */
    private fun discountPerUnit(variant: Variant, codes: List<DiscountCode>): List<Pair<DiscountCode, Long>> =
        codes.map { it to variant.centAmount * it.permyriad / 10000 }

    private fun lineTotal(line: Cart.Line, codes: List<DiscountCode>): Long =
        (line.variant.centAmount - discountPerUnit(line.variant, codes).sumOf { it.second }) * line.quantity

    private fun shippingPrice(method: ShippingMethod, subtotal: Long): Long =
        if (method.freeAboveCentAmount != null && subtotal >= method.freeAboveCentAmount) 0L else method.centAmount

    private fun lineJson(line: Cart.Line, currency: String, codes: List<DiscountCode>, attributes: Set<String>): JsonObject {
        val variant = line.variant
        val discounts = discountPerUnit(variant, codes)
        return buildJsonObject {
            put("__typename", "LineItem")
            put("id", line.id)
            put("quantity", line.quantity)
            put("productId", variant.productId)
            put("productSlug", variant.slug)
            put("name", variant.name)
            put("price", buildJsonObject { put("__typename", "Price"); put("value", money(variant.centAmount, currency)) })
            put("totalPrice", money(lineTotal(line, codes), currency))
            put("supplyChannel", JsonNull)
            put("discountedPricePerQuantity", JsonArray(if (discounts.isEmpty()) emptyList() else listOf(buildJsonObject {
                put("__typename", "DiscountedLineItemPriceForQuantity")
                put("quantity", line.quantity)
                put("discountedPrice", buildJsonObject {
                    put("__typename", "DiscountedLineItemPrice")
                    put("includedDiscounts", JsonArray(discounts.map { (code, amount) ->
                        buildJsonObject {
                            put("__typename", "DiscountedLineItemPortion")
                            put("discount", cartDiscountJson(code))
                            put("discountedAmount", money(amount, currency))
                        }
                    }))
                    put("value", money(variant.centAmount - discounts.sumOf { it.second }, currency))
                })
            })))
            put("variant", buildJsonObject {
                put("__typename", "ProductVariant")
                put("id", variant.variantId)
                put("sku", variant.sku)
                put("availability", buildJsonObject {
                    put("__typename", "ProductVariantAvailabilityWithChannels")
                    put("channels", buildJsonObject {
                        put("__typename", "ProductVariantAvailabilitiesResult")
                        put("results", JsonArray(listOf(buildJsonObject {
                            put("__typename", "ProductVariantAvailabilityWithChannel")
                            // Availability always lists the single fixed channel channel-web, with
                            // the variant's stock as both the in-stock test and the available
                            // quantity.
                            put("channel", buildJsonObject { put("__typename", "Channel"); put("id", "channel-web") })
                            put("availability", buildJsonObject {
                                put("__typename", "ProductVariantAvailability")
                                put("isOnStock", variant.stock > 0)
                                put("availableQuantity", variant.stock)
                            })
                        })))
                    })
                })
                // The image URL is built from the product id on a fixed host rather than read from
                // product data.
                put("images", JsonArray(listOf(buildJsonObject { put("__typename", "Image"); put("url", "https://images.example.com/${variant.productId}.jpg") })))
                put("prices", JsonNull)
                // The only raw attribute ever produced is size. Its value is the SKU text after
                // the last hyphen (SHIRT-M gives M), and it appears only when size is among the
                // requested attributes.
                put("attributesRaw", JsonArray(listOf("size" to variant.sku.substringAfterLast('-')).filter { it.first in attributes }.map { (name, value) ->
                    buildJsonObject { put("__typename", "RawProductAttribute"); put("name", name); put("value", value) }
                }))
            })
            put("state", JsonArray(emptyList()))
        }
    }

    private fun cartDiscountJson(code: DiscountCode) = buildJsonObject {
        put("__typename", "CartDiscount")
        put("id", "cd-${code.id}")
        put("target", buildJsonObject { put("__typename", "LineItemsTarget"); put("type", "lineItems") })
        put("name", code.name)
        put("value", buildJsonObject { put("__typename", "RelativeDiscountValue"); put("type", "relative"); put("permyriad", code.permyriad) })
    }

    private fun shippingInfoJson(method: ShippingMethod, subtotal: Long, currency: String) = buildJsonObject {
        put("__typename", "ShippingInfo")
        put("shippingMethod", buildJsonObject {
            put("__typename", "ShippingMethod"); put("id", method.id); put("key", method.key); put("name", method.name)
            put("localizedName", method.name); put("localizedDescription", method.description)
        })
        put("price", money(shippingPrice(method, subtotal), currency))
        put("shippingRate", buildJsonObject {
            put("__typename", "ShippingRate")
            put("freeAbove", method.freeAboveCentAmount?.let { money(it, currency) } ?: JsonNull)
            put("price", money(method.centAmount, currency))
        })
        put("discountedPrice", JsonNull)
        put("deliveries", JsonArray(emptyList()))
    }

    private fun customJson(fields: Map<String, JsonElement>) = buildJsonObject {
        put("__typename", "CustomFieldsType")
        put("customFieldsRaw", JsonArray(fields.map { (name, value) ->
            buildJsonObject { put("__typename", "RawCustomField"); put("name", name); put("value", value) }
        }))
    }

    private fun addressJson(address: JsonObject) = buildJsonObject {
        put("__typename", "Address")
        for (field in ADDRESS_FIELDS) put(field, address[field] ?: JsonNull)
        put("country", address["country"] ?: JsonPrimitive(""))
    }

    companion object {
        private val ADDRESS_FIELDS = listOf("firstName", "lastName", "phone", "email", "streetName", "streetNumber",
            "additionalStreetInfo", "postalCode", "city", "state", "additionalAddressInfo")

        fun money(cents: Long, currency: String) = buildJsonObject {
            put("__typename", "Money"); put("centAmount", cents); put("currencyCode", currency)
        }
    }
}
