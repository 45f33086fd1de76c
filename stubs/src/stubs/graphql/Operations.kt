/*
 * Stand-in part (see GraphqlBackend): answers one GraphQL request by its operation name and
 * variables. The cart operations turn into cart update actions on the CartStore; sign-in issues
 * tokens for the customers of the data set, and a request's bearer token tells whose carts and
 * orders it reaches ("anonymous" without one).
 */
package stubs.graphql

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.UUID

class Operations(private val data: ShopData) {
    private val carts = CartStore(data)
    private val accessTokens = mutableMapOf<String, Customer>()
    private val refreshTokens = mutableMapOf<String, Customer>()

    @Synchronized
    fun answer(request: JsonObject, token: String?): JsonObject {
        val name = request.text("operationName") ?: return GraphqlBackend.error("The operation has no name.")
        val variables = request.obj("variables") ?: JsonObject(emptyMap())
        val customer = token?.let { accessTokens[it] }
        val owner = customer?.id ?: "anonymous"
        val attributes = variables["variantAttributes"].list().mapNotNull { (it as? JsonPrimitive)?.content }.toSet()
        return try {
            buildJsonObject { put("data", data(name, variables, owner, customer, attributes)) }
        } catch (e: CartError) {
            GraphqlBackend.error(e.message.orEmpty(), e.code)
        }
    }

    private fun data(name: String, v: JsonObject, owner: String, customer: Customer?, attributes: Set<String>): JsonObject {
        fun cart(cart: Cart) = carts.cartJson(cart, attributes)
        fun update(vararg actions: JsonObject?): JsonObject = buildJsonObject {
            val cart = carts.update(owner, v.text("cartId").orEmpty(), v.text("cartVersion")?.toLong() ?: -1L, actions.filterNotNull())
            put("updateMyCart", cart(cart))
        }
        val shippingMethod = action("setShippingMethod", "shippingMethod", v["shippingMethod"])
        val pudo = if ("pudo" in v) action("setCustomField", "name", JsonPrimitive("pudo"), "value", v["pudo"]) else null
        val country = v.text("shippingCountry")?.let { action("setShippingAddress", "address", buildJsonObject { put("country", it) }) }
        return when (name) {
            "CTCartQuery" -> buildJsonObject {
                put("inStore", buildJsonObject {
                    put("__typename", "InStore")
                    put("me", buildJsonObject {
                        put("__typename", "InStoreMe")
                        put("activeCart", carts.activeCart(owner)?.let { cart(it) } ?: JsonNull)
                    })
                })
            }
            "CTCreateCartMutation" -> buildJsonObject {
                val draft = buildJsonObject {
                    v["currency"]?.let { put("currency", it) }
                    v["shippingMethod"]?.let { put("shippingMethod", it) }
                    v["customerEmail"]?.let { put("customerEmail", it) }
                    put("shippingAddress", buildJsonObject { put("country", v["shippingCountry"] ?: JsonNull) })
                }
                put("createMyCart", cart(carts.create(owner, draft)))
            }
            "CTAddCartItemMutation" -> update(action("addLineItem", "sku", v["sku"]))
            "CTChangeCartItemMutation" -> update(action("changeLineItemQuantity", "lineItemId", v["lineItemId"], "quantity", v["quantity"]))
            "CTDeleteCartItemMutation" -> update(action("removeLineItem", "lineItemId", v["lineItemId"]))
            "CTRecalculateCartMutation" -> update(action("recalculate"))
            "CTSetBillingAddressMutation" -> update(action("setBillingAddress", "address", v["billingAddress"]))
            "CTSetShippingAddressAndMethodMutation" ->
                update(action("setShippingAddress", "address", v["shippingAddress"]), shippingMethod, action("recalculate"))
            "CTSetShippingMethodAndAddressMutation" ->
                update(action("setShippingAddress", "address", v["shippingAddress"]), shippingMethod, action("recalculate"))
            "CTSetShippingMethodAndCountryMutation" -> update(country, shippingMethod)
            "CTSetShippingMethodMutation" -> update(shippingMethod)
            "CTSetShippingPudoAndMethodAndCountryMutation" -> update(country, pudo, shippingMethod, action("recalculate"))
            "CTSetShippingPudoAndMethodMutation" -> update(pudo, shippingMethod)
            "CTSetShippingPudoMutation" -> update(pudo)
            "CTSetAddressesAndShippingPudoAndMethodMutation" -> update(
                v["locale"]?.let { action("setLocale", "locale", it) },
                if ("email" in v) action("setCustomerEmail", "email", v["email"]) else null,
                if ("shippingAddress" in v) action("setShippingAddress", "address", v["shippingAddress"]) else null,
                if ("billingAddress" in v) action("setBillingAddress", "address", v["billingAddress"]) else null,
                pudo,
                if ("shippingMethod" in v) shippingMethod else null,
                if ("segmentAnonymousId" in v) action("setCustomField", "name", JsonPrimitive("segmentAnonymousId"), "value", v["segmentAnonymousId"]) else null
            )
            "CTUpdateCartMutation" -> update(*v["cartUpdateActions"].list().map { it as JsonObject }.toTypedArray())
            "CTShippingMethodsByLocationQuery" -> buildJsonObject {
                val to = v.text("country").orEmpty()
                put("shippingMethods", JsonArray(data.shippingMethods.filter { to in it.countries }.map { carts.shippingMethodJson(it, to) }))
            }
            "OrdersQuery" -> buildJsonObject {
                val limit = v.text("limit")?.toInt() ?: Int.MAX_VALUE
                val orders = if (customer == null) emptyList() else
                    data.orders.filter { it.customerEmail == customer.email }.sortedByDescending { it.createdAt }.take(limit)
                put("me", buildJsonObject {
                    put("__typename", "Me")
                    put("orders", buildJsonObject {
                        put("__typename", "OrderQueryResult")
                        put("results", JsonArray(orders.map { carts.orderJson(it, customer!!, attributes) }))
                    })
                })
            }
            "UserLoginMutation" -> buildJsonObject {
                val found = data.customers.firstOrNull { it.email.equals(v.text("email"), ignoreCase = true) && it.password == v.text("password") }
                    ?: throw CartError("Wrong email or password.", "wrong_credentials")
                put("userLogin", authJson(found))
            }
            "RefreshTokenMutation" -> buildJsonObject {
                val found = refreshTokens[v.text("refresh_token")] ?: accessTokens[v.text("refresh_token")]
                    ?: throw CartError("The refresh token is not valid.", "invalid_token")
                val access = UUID.randomUUID().toString()
                accessTokens[access] = found
                put("refreshToken", buildJsonObject { put("__typename", "RefreshTokenPayload"); put("new_token", access) })
            }
            "ValidateEmailQuery" -> buildJsonObject {
                put("validateEmail", data.customers.none { it.email.equals(v.text("email"), ignoreCase = true) })
            }
            "searchConfigurations" -> buildJsonObject {
                put("searchConfigurations", buildJsonObject {
                    put("__typename", "SearchConfiguration"); put("app_id", "local"); put("search_api_key", "local")
                })
            }
            "WelcomePromoDataQuery" -> buildJsonObject {
                val code = data.discountCodes.first()
                put("miscellaneous", buildJsonObject {
                    put("__typename", "Miscellaneous")
                    put("welcomePopup", buildJsonObject {
                        put("__typename", "WelcomePopup")
                        put("title", "${code.permyriad / 100}% off your first order")
                        put("subTitle", "Use code ${code.code} at checkout")
                        put("termsAndConditions", "One use per customer.")
                        put("cta", "Shop now")
                        put("mobileImage", "https://images.example.com/welcome.jpg")
                    })
                })
            }
            else -> throw CartError("The operation '$name' is not served by the GraphQL stand-in.", "InvalidOperation")
        }
    }

    private fun authJson(customer: Customer): JsonObject {
        val access = UUID.randomUUID().toString()
        accessTokens[access] = customer
        refreshTokens[UUID.randomUUID().toString()] = customer
        return buildJsonObject {
            put("__typename", "AuthPayload")
            put("email", customer.email)
            put("name", "${customer.firstName} ${customer.lastName}")
            put("gender", customer.gender)
            put("opt_in", customer.optIn)
            put("user_id", customer.id)
            put("member_id", "m-${customer.id}")
            put("user_token", buildJsonObject { put("__typename", "UserToken"); put("token", access) })
            put("warnings", JsonArray(emptyList()))
            put("shop_preference", JsonArray(emptyList()))
            put("new_signup", false)
        }
    }

    /** One cart update action: its name with the given argument pairs (name, value, ...). */
    private fun action(name: String, vararg args: Any?): JsonObject = buildJsonObject {
        put(name, buildJsonObject {
            for (i in args.indices step 2) put(args[i] as String, (args[i + 1] as JsonElement?) ?: JsonNull)
        })
    }
}
