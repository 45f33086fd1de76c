/*
 * Stand-in part (see GraphqlBackend): answers one GraphQL request by its operation name and
 * variables. The cart operations turn into cart update actions on the CartStore; sign-in issues
 * tokens for the customers of the data set, and a request's bearer token tells whose carts and
 * orders it reaches ("anonymous" without one); a token that it did not issue is refused as expired.
 * A guest's wishlist calls (no token) are refused as forbidden (403), a client error, on which the
 * app keeps a guest's favourites on the device.
 */
package stubs.graphql

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Base64
import java.util.UUID

class Operations(private val data: ShopData) {
    private val carts = CartStore(data)
    private val accessTokens = mutableMapOf<String, Customer>()
    private val refreshTokens = mutableMapOf<String, Customer>()
    private val customers = data.customers.toMutableList()
    private val wishlists = mutableMapOf<String, MutableList<JsonObject>>()
    private var nextWishlistItem = 1
    private val languages = mutableMapOf<String, String>()
    private val appNotifications = mutableMapOf<String, Boolean>()
    private val shippingAddresses = mutableMapOf<String, JsonObject>()

    @Synchronized
    fun answer(request: JsonObject, token: String?): JsonObject {
        // The request's query document is never read here: the operation is chosen by its
        // operationName alone, and the answer carries every field that this stub builds for it. A
        // GraphQL server instead executes the query and returns only the fields that the query
        // selects. A request without an operationName is refused here, whereas GraphQL lets the
        // name be left out when the document holds a single operation.
        val name = request.text("operationName") ?: return GraphqlBackend.error("The operation has no name.")
        val variables = request.obj("variables") ?: JsonObject(emptyMap())
        val customer = token?.let { accessTokens[it] }
        // A bearer token that this server did not issue (or no longer holds) has expired; the
        // operations that issue tokens take none.
        if (token != null && customer == null && name !in TOKEN_ISSUERS) return expired()
        val owner = customer?.id ?: "anonymous"
        val attributes = variables["variantAttributes"].list().mapNotNull { (it as? JsonPrimitive)?.content }.toSet()
        return try {
            buildJsonObject { put("data", data(name, variables, owner, customer, attributes)) }
        } catch (e: CartError) {
            GraphqlBackend.error(e.message.orEmpty(), e.code, e.body)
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
            "ShippingMethodDetailsQuery" -> buildJsonObject {
                // The pick-up points in the filter's country, each naming its shipping method in its details.
                val to = v.obj("filter")?.text("country").orEmpty()
                put("shippingMethodDetails", buildJsonObject {
                    put("__typename", "ShippingMethodDetails"); put("fietskoeriers", false)
                    put("pudos", JsonArray(data.pickupPoints.filter { it.country == to }.map { point ->
                        val details = buildJsonObject {
                            put("DeliveryMethod", point.method); put("PudoPointID", point.id); put("PudoName", point.name)
                            put("PudoAddress1", point.street); put("PudoAddress2", ""); put("PudoAddress3", "")
                            put("PudoCity", point.city); put("PudoZip", point.postCode); put("PudoCountry", point.country)
                        }
                        buildJsonObject { put("__typename", "Pudo"); put("name", point.name); put("value", details.toString()) }
                    }))
                })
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
                val found = customers.firstOrNull { it.email.equals(v.text("email"), ignoreCase = true) && it.password == v.text("password") }
                    ?: throw CartError("Wrong email or password.", "401")
                put("userLogin", authJson(found))
            }
            "RefreshTokenMutation" -> buildJsonObject {
                val found = refreshTokens[v.text("refresh_token")] ?: accessTokens[v.text("refresh_token")]
                    ?: throw CartError("The refresh token is not valid.", "invalid_token")
                val access = token(found)
                put("refreshToken", buildJsonObject { put("__typename", "RefreshTokenPayload"); put("new_token", access) })
            }
            "ExchangeTokenMutation" -> buildJsonObject {
                val found = accessTokens[v.text("old_token")] ?: throw CartError("The token is not valid.", "invalid_token")
                val access = token(found)
                put("exchangeToken", buildJsonObject {
                    put("__typename", "ExchangeTokenPayload")
                    put("user_token", buildJsonObject { put("__typename", "UserToken"); put("token", access) })
                })
            }
            "ValidateEmailQuery" -> buildJsonObject {
                put("validateEmail", customers.none { it.email.equals(v.text("email"), ignoreCase = true) })
            }
            "UserRegisterMutation" -> buildJsonObject {
                val email = v.text("email").orEmpty()
                if (email.isBlank() || customers.any { it.email.equals(email, ignoreCase = true) }) {
                    throw CartError("A user with this email already exists.", "400")
                }
                // The form asks no gender: a new account gets the women's shop's, one the app reads.
                val created = Customer("u-${customers.size + 1}", email, v.text("password").orEmpty(), v.text("first_name").orEmpty(),
                    v.text("last_name").orEmpty(), "female", false)
                customers += created
                put("userRegister", authJson(created))
            }
            "addDiscountCodeToCart", "removeDiscountCodeFromCart" -> buildJsonObject {
                val code = v.text("discount_code").orEmpty()
                val version = v.text("cart_version")?.toLong() ?: -1L
                val cartId = v.text("cart_id").orEmpty()
                if (name == "addDiscountCodeToCart") {
                    try {
                        carts.update(owner, cartId, version, listOf(action("addDiscountCode", "code", JsonPrimitive(code))))
                    } catch (e: CartError) {
                        // A refused code is a bad request that carries the cart service's error.
                        if (e.code != "DiscountCodeNonApplicable") throw e
                        val refusal = buildJsonObject { put("code", e.code); put("message", e.message); put("discountCode", code) }
                        throw CartError(e.message.orEmpty(), "400", buildJsonObject { put("errors", JsonArray(listOf(refusal))) })
                    }
                    put(name, buildJsonObject { put("__typename", "DiscountCodeInfo"); put("state", "MatchesCart") })
                } else {
                    val discount = data.discountCode(code) ?: throw CartError("The discount code '$code' was not found.", "InvalidInput")
                    carts.update(owner, cartId, version, listOf(action("removeDiscountCode", "discountCode", buildJsonObject { put("id", discount.id) })))
                    put(name, buildJsonObject { put("__typename", "Cart"); put("state", "Active") })
                }
            }
            "AddWishlistItemMutation", "DeleteWishlistItemMutation" -> buildJsonObject {
                if (customer == null) throw CartError("Signing in is required.", "403")
                val input = v.obj("input") ?: JsonObject(emptyMap())
                val type = input.text("item_type").orEmpty()
                val itemId = input.text("item_id").orEmpty()
                val items = wishlists.getOrPut(customer.id) { mutableListOf() }
                val existing = items.firstOrNull { it.text("item_type") == type && it.text("item_id") == itemId }
                if (name == "AddWishlistItemMutation") {
                    if (type !in setOf("product", "brand")) throw CartError("Unknown wishlist item type '$type'.", "InvalidInput")
                    if (type == "product" && data.variants.none { it.productId == itemId }) throw CartError("No product with id '$itemId'.", "InvalidInput")
                    val item = existing ?: buildJsonObject {
                        put("__typename", "WishlitItemBasicPayload")
                        put("id", "wi-${nextWishlistItem++}")
                        put("item_id", itemId)
                        put("item_type", type)
                        put("created_at", CREATED_AT.format(java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC)))
                    }.also { items += it }
                    put("addToWishlist", item)
                } else {
                    if (existing == null) throw CartError("The item is not on the wishlist.", "InvalidInput")
                    items.remove(existing)
                    put("deleteWishlistItem", existing)
                }
            }
            "ProductBySlugQuery" -> buildJsonObject {
                val variants = data.variants.filter { it.slug == v.text("slug") }
                val first = variants.firstOrNull() ?: throw CartError("No product with the slug '${v.text("slug")}'.", "404")
                put("productBySlug", buildJsonObject {
                    put("__typename", "SingleProduct")
                    put("id", first.productId)
                    put("slug", first.slug)
                    put("name", first.name)
                    put("description", "${first.name} by ${first.brandName}.")
                    put("sku", first.sku)
                    put("price", first.centAmount / 100.0)
                    put("regular_price", first.regularCentAmount / 100.0)
                    put("currency", currencyJson())
                    put("images", JsonArray(listOf(JsonPrimitive("https://images.example.com/${first.slug}.jpg"))))
                    put("shop_type", first.shopType)
                    put("translated_category_slugs", JsonArray(data.categories.filter { first.productId in it.productIds }.map { JsonPrimitive(it.slug) }))
                    put("brand", buildJsonObject {
                        put("__typename", "Brand"); put("id", first.brandId); put("name", first.brandName)
                        put("slug", first.brandId.removePrefix("b-")); put("logo", "https://images.example.com/${first.brandId}.png")
                        put("designer_brand", false)
                    })
                    put("variations", JsonArray(variants.map {
                        buildJsonObject {
                            put("__typename", "Variation"); put("id", it.sku); put("stock_quantity", it.stock)
                            put("size", it.sku.substringAfterLast('-'))
                        }
                    }))
                    put("labels", JsonArray(emptyList()))
                    put("is_personalised", false)
                    put("product_shop_type", JsonArray(listOf(JsonPrimitive(first.shopType))))
                })
            }
            "WishlistAllQuery" -> buildJsonObject {
                if (customer == null) throw CartError("Signing in is required.", "403")
                fun page(type: String, limit: Int) =
                    wishlistPage(customer, type, v.text("${type}s_offset")?.toInt() ?: 0, v.text("${type}s_limit")?.toInt() ?: limit)
                put("wishlistProducts", page("product", 100))
                put("wishlistBrands", page("brand", 10))
            }
            "StoreConfiguration" -> buildJsonObject {
                put("storeSettings", buildJsonObject {
                    put("__typename", "StoreSettings"); put("min_cart_subtotal_price_cent_amount", data.minimumOrderCentAmount)
                })
            }
            "MiscellaneousQuery" -> buildJsonObject {
                val standard = data.shippingMethods.first()
                put("miscellaneous", buildJsonObject {
                    put("__typename", "Miscellaneous")
                    put("pdp", buildJsonObject {
                        put("__typename", "Pdp")
                        put("delivery", standard.description)
                        put("returns", "Free returns within 30 days")
                        put("shipping", "Free shipping above ${standard.freeAboveCentAmount?.div(100)} ${data.currency}")
                        put("drateroOffers", JsonArray(emptyList()))
                        put("paymentAndShipping", JsonArray(data.shippingMethods.filter { it.zone == standard.zone }.map {
                            buildJsonObject { put("__typename", "PaymentAndShipping"); put("title", it.name); put("copy", it.description) }
                        }))
                        sizeFitsSmall().forEach { (key, list) -> put(key, list) }
                    })
                    put("checkoutMessage", "Orders are shipped from our warehouse within one working day.")
                })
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
            "UserPasswordRecoveryMutation" -> buildJsonObject {
                val email = v.text("email").orEmpty()
                customers.firstOrNull { it.email.equals(email, ignoreCase = true) }
                    ?: throw CartError("No user with the email '$email'.", "404")
                put("userPasswordRecovery", buildJsonObject {
                    put("__typename", "PasswordRecoveryPayload"); put("message", "A link to reset the password was sent to $email.")
                })
            }
            "UpdateAccountMutation" -> buildJsonObject {
                if (customer == null) throw CartError("Signing in is required.", "unauthorized")
                val language = v.obj("input")?.text("language") ?: languages[customer.id] ?: "en"
                languages[customer.id] = language
                put("updateAccount", buildJsonObject { put("__typename", "Account"); put("language", language) })
            }
            "HomepageQuery" -> buildJsonObject {
                // The home page of one shop: its ribbons, its brands as the featured shops, and its
                // products, newest (highest id) first, as the new-in block, whose view all is the shop's new-in listing (NewItemsRoute); then its popular categories.
                val shop = data.variants.filter { it.shopType == v.text("gender") }
                val products = shop.groupBy { it.productId }.values.sortedByDescending { it.first().productId }
                    .take(v.text("new_products_limit")?.toInt() ?: Int.MAX_VALUE)
                fun section(type: String, position: Int, extra: JsonObject) = JsonArray(listOf(JsonObject(buildJsonObject {
                    put("__typename", "HomepageSection"); put("type", type); put("position", position)
                } + extra)))
                put("homepage", buildJsonObject {
                    put("__typename", "Homepage")
                    put("DynamicAlertBanners", ribbonsJson(v.text("gender")))
                    if (shop.isNotEmpty()) put("Shops", section("featured_shops", 1, buildJsonObject {
                        put("title", "Featured brands")
                        put("data", JsonArray(shop.distinctBy { it.brandId }.map { homeBrandJson(it) }))
                    }))
                    if (products.isNotEmpty()) put("NewProductBlocks", section("new_products", 2, buildJsonObject {
                        put("data", buildJsonObject {
                            put("__typename", "ProductBlock"); put("title", "New in"); put("url", "/${v.text("gender")}/new")
                            put("personalised", false)
                            put("products", JsonArray(products.map { catalogProductJson(it.first()) }))
                        })
                    }))
                    // Its categories, each opening its listing (ProductSlugRoute).
                    if (shop.isNotEmpty()) put("PopularCategories", section("popular_categories", 3, buildJsonObject {
                        put("data", JsonArray(categoriesOf(shop).map { (category, variants) -> buildJsonObject {
                            put("__typename", "Category"); put("id", category.id); put("slug", category.slug); put("title", category.name)
                            put("thumbnail", "https://images.example.com/${variants.first().slug}.jpg"); put("curated", false); put("url", "/${v.text("gender")}/${category.slug}")
                        } }))
                    }))
                })
            }
            // The shop's brands, those with the most items in stock first, less the excluded slug.
            "PopularBrandsQuery" -> buildJsonObject {
                val brands = data.variants.filter { it.shopType == v.text("gender") }.groupBy { it.brandId }.entries
                    .filter { it.key.removePrefix("b-") != v.text("excluded") }.sortedByDescending { e -> e.value.sumOf { it.stock } }
                put("popularBrands", JsonArray(brands.map { (id, variants) -> summaryBrandJson(id, variants) }))
            }
            // The designer page: the shop's designer brands, their newest products and their categories; the
            // brands' view all is the designers' list (DesignersListRoute), the new in's the designer listing (DesignersRoute).
            "DesignerHomepageQuery" -> buildJsonObject {
                val shopType = v.text("shop_type")
                val shop = data.variants.filter { it.shopType == shopType && it.brandId in data.designerBrandIds }
                put("designerHomepage", pavilionJson("DesignerHomepage", shop, v.text("new_products_limit"), "/$shopType/designers", true,
                    brandsLink = "/products/$shopType/designers", newInLink = "/$shopType/designer"))
            }
            // The conscious page: the shop's brands and newest products; the brands' view all is the
            // shop's brands (BrandsRoute), the new in's the shop's new-in listing (NewItemsRoute).
            "ConsciousHomepageQuery" -> buildJsonObject {
                val shopType = v.text("shopType")
                val shop = data.variants.filter { it.shopType == shopType }
                put("consciousPage", pavilionJson("ConsciousPage", shop, v.text("newProductsLimit"), "/shop/$shopType/conscious", false,
                    brandsLink = "/$shopType/brands", newInLink = "/$shopType/new"))
            }
            // The ribbons (ribbonsJson).
            "AlertBannersQuery" -> buildJsonObject {
                put("homepage", buildJsonObject {
                    put("__typename", "Homepage")
                    put("DynamicAlertBanners", ribbonsJson(v.text("gender")))
                })
            }
            // The categories of the shop's products, those with the most items in stock first.
            "PopularCategoriesQuery" -> buildJsonObject {
                val shop = data.variants.filter { it.shopType == v.obj("filter")?.text("gender") }
                put("popularCategories", JsonArray(categoriesOf(shop).map { (category, variants) ->
                    buildJsonObject {
                        put("__typename", "PopularCategory"); put("id", category.id); put("slug", category.slug); put("name", category.name)
                        put("thumbnail", "https://images.example.com/${variants.first().slug}.jpg"); put("curated", false)
                    }
                }))
            }
            // The search tab's root: the shop's collections as links, then the search data set's
            // categories right under the shop's root category (the tree that the category list shows).
            "NavigationItemsQuery" -> buildJsonObject {
                val shop = v.text("shopType")
                val categories = stubs.algolia.SearchDataSet.load().records("en_categories")
                val roots = categories.filter { it.text("parent").isNullOrEmpty() && JsonPrimitive(shop) in it["genders"].list() }
                put("navigationItems", buildJsonObject {
                    put("__typename", "NavigationItems")
                    put("navigation_links", JsonArray(data.collections.map { collection ->
                        buildJsonObject {
                            put("__typename", "NavigationLink"); put("colour", "#333333")
                            put("link", "/$shop/collections/${collection.slug}"); put("title", collection.name)
                        }
                    }))
                    put("top_level_categories", JsonArray(categories.filter { category -> roots.any { it.text("slug") == category.text("parent") } }.map {
                        buildJsonObject {
                            put("__typename", "TopLevelCategory"); put("slug", it.text("slug")); put("name", it.text("name")); put("colour", "#333333")
                            put("category_page_id", it["category_page_id"] ?: JsonArray(emptyList()))
                        }
                    }))
                })
            }
            // The text search's carousels: one of the shop's brands (most items in stock first); the data set has no edits.
            "DefaultSearchCarouselsQuery" -> buildJsonObject {
                val brands = data.variants.filter { it.shopType == v.text("shopType") }.groupBy { it.brandId }.values
                    .sortedByDescending { variants -> variants.sumOf { it.stock } }.map { it.first() }
                put("defaultSearchCarousels", buildJsonObject {
                    put("__typename", "DefaultSearchCarousels"); put("editCarousels", JsonArray(emptyList()))
                    put("brandCarousels", JsonArray(listOf(buildJsonObject {
                        put("__typename", "BrandCarousel"); put("position", 1); put("title", "Popular brands"); put("viewAllUrl", JsonNull)
                        put("items", JsonArray(brands.map {
                            val slug = it.brandId.removePrefix("b-")
                            buildJsonObject {
                                put("__typename", "SummaryBrand"); put("id", it.brandId); put("slug", slug); put("name", it.brandName)
                                put("logo", "https://images.example.com/$slug-logo.png")
                            }
                        }))
                    })))
                })
            }
            // Each product's labels that are in force now (started, not expired).
            "FilterProductLabelsQuery" -> buildJsonObject {
                val now = java.time.Instant.now().toString()
                put("filterProductLabels", buildJsonObject {
                    put("__typename", "FilterProductLabels")
                    put("items", JsonArray(v["items"].list().filterIsInstance<JsonObject>().map { item ->
                        buildJsonObject {
                            put("__typename", "ProductLabels"); put("slug", item["slug"] ?: JsonNull)
                            put("labels", JsonArray(item["labels"].list().filterIsInstance<JsonObject>().filter { label ->
                                label.text("starts_at")?.let { it <= now } != false && label.text("expires_at")?.let { it > now } != false
                            }.map { JsonObject(it + ("__typename" to JsonPrimitive("ProductLabel"))) }))
                        }
                    }))
                })
            }
            "StorefrontCollection" -> buildJsonObject {
                val collection = data.collections.firstOrNull { it.slug == v.text("slug") }
                    ?: throw CartError("No collection with the slug '${v.text("slug")}'.", "404")
                put("storefrontCollection", buildJsonObject {
                    put("__typename", "StorefrontCollection"); put("id", collection.id); put("name", collection.name)
                    put("slug", collection.slug); put("title", collection.title); put("subtitle", collection.subtitle)
                    put("url", "/collections/${collection.slug}"); put("mobileImage", "https://images.example.com/${collection.slug}.jpg")
                })
            }
            // The product page's carousels: the shop's other products, then the brand's other products.
            "PDPCarouselsQuery" -> buildJsonObject {
                val product = data.variants.firstOrNull { it.slug == v.text("slug") }
                val others = data.variants.filter { it.productId != product?.productId }.distinctBy { it.productId }
                fun carousel(id: String, title: String, products: List<Variant>, collection: String? = null) = buildJsonObject {
                    put("__typename", "PdpCarousel"); put("id", id); put("title", title)
                    // A carousel of a collection links to it (its "view all").
                    if (collection != null) { put("targetType", "COLLECTION_PLP"); put("targetLink", collection) }
                    put("products", JsonArray(products.take(v.text("limit")?.toInt() ?: 12).map { catalogProductJson(it, "CatalogProduct") }))
                }
                put("pdpCarousels", buildJsonObject {
                    put("__typename", "PdpCarousels")
                    put("carousels", JsonArray(listOf(
                        carousel("pdp_ymal", "You may also like", others.filter { it.shopType == v.text("shop_type") }, data.collections.firstOrNull()?.slug),
                        carousel("pdp_brand", "More from ${product?.brandName}", others.filter { it.brandId == product?.brandId })
                    )))
                })
            }
            // A product, brand or category page's promotion in one shop: the discount code it offers.
            "PromotionBySlugQuery" -> buildJsonObject {
                val promotion = data.promotions.firstOrNull {
                    it.type == v.text("promotionType") && it.slug == v.text("slug") && it.shopType == v.text("shopType")
                } ?: throw CartError("No promotion for '${v.text("slug")}'.", "404")
                val code = data.discountCode(promotion.code)!!
                put("promotion", buildJsonObject {
                    put("__typename", "Promotion"); put("promo_code", code.code); put("promo_message", code.name)
                    put("promo_display_type", promotion.displayType); put("promo_end_date", promotion.endDate)
                })
            }
            // A brand's size guide for each shop that sells it: the sizes of its products there.
            "BrandSizeGuideBySlugQuery" -> buildJsonObject {
                val brand = data.variants.filter { it.brandId.removePrefix("b-") == v.text("slug") }
                put("brandSizeGuideBySlug", JsonArray(brand.groupBy { it.shopType }.map { (shop, variants) ->
                    buildJsonObject {
                        put("__typename", "BrandSizeGuide"); put("gender", shop)
                        put("text", "<p>${variants.first().brandName} sizes: ${variants.map { it.sku.substringAfterLast('-') }.distinct().joinToString(", ")}</p>")
                    }
                }))
            }
            "SizeFitsSmallDataQuery" -> buildJsonObject {
                put("miscellaneous", buildJsonObject {
                    put("__typename", "Miscellaneous")
                    put("pdp", buildJsonObject { put("__typename", "Pdp"); sizeFitsSmall().forEach { (key, list) -> put(key, list) } })
                })
            }
            "WishlistProductsQuery", "WishlistBrandsQuery" -> buildJsonObject {
                if (customer == null) throw CartError("Signing in is required.", "unauthorized")
                val type = if (name == "WishlistProductsQuery") "product" else "brand"
                put("wishlist${type.replaceFirstChar { it.uppercase() }}s",
                    wishlistPage(customer, type, v.text("offset")?.toInt() ?: 0, v.text("limit")?.toInt() ?: Int.MAX_VALUE))
            }
            // The signed-in customer's account: its preferences with its wishlist's ids, and the updates of its
            // notification setting, newsletter opt-in, email (with its password) and shipping address.
            "UserPreferencesQuery" -> buildJsonObject {
                if (customer == null) throw CartError("Signing in is required.", "unauthorized")
                val items = wishlists[customer.id].orEmpty()
                fun ids(type: String) = JsonArray(items.filter { it.text("item_type") == type }.map { JsonPrimitive(it.text("item_id")) })
                put("userPreferences", preferencesJson(customer))
                put("userWishlistMetaData", buildJsonObject {
                    put("__typename", "UserWishlistMetaData")
                    put("wishlist_product_ids", ids("product"))
                    put("wishlist_brand_slugs", JsonArray(ids("brand").map { JsonPrimitive((it as JsonPrimitive).content.removePrefix("b-")) }))
                })
            }
            "UpdateUserAppNotificationPreferences" -> buildJsonObject {
                if (customer == null) throw CartError("Signing in is required.", "unauthorized")
                appNotifications[customer.id] = v.text("app_notification").toBoolean()
                put("updateUserAppNotificationPreferences", preferencesJson(customer))
            }
            "UpdateUserMutation" -> buildJsonObject {
                if (customer == null) throw CartError("Signing in is required.", "unauthorized")
                val updated = replace(customer, customer.copy(optIn = v.text("opt_in").toBoolean()))
                put("updateUser", buildJsonObject {
                    put("__typename", "User"); put("email", updated.email); put("gender", updated.gender)
                    put("opt_in", updated.optIn); put("user_id", updated.id)
                })
            }
            "UpdateUserEmailMutation" -> buildJsonObject {
                if (customer == null) throw CartError("Signing in is required.", "unauthorized")
                val email = v.text("newEmail").orEmpty()
                // The app reads a wrong password from a server error, and a taken email from a bad request.
                if (!customer.email.equals(v.text("email"), ignoreCase = true) || customer.password != v.text("password")) {
                    throw CartError("Wrong email or password.", "500")
                }
                if (email.isBlank() || customers.any { it.email.equals(email, ignoreCase = true) }) {
                    throw CartError("A user with this email already exists.", "400")
                }
                val access = token(replace(customer, customer.copy(email = email)))
                put("updateUserEmail", buildJsonObject { put("__typename", "UserToken"); put("jwtToken", access) })
            }
            "UpdateUserProfileShippingAddressMutation" -> buildJsonObject {
                if (customer == null) throw CartError("Signing in is required.", "unauthorized")
                shippingAddresses[customer.id] = v.obj("shippingAddress") ?: JsonObject(emptyMap())
                put("updateUserProfile", buildJsonObject { put("__typename", "UserProfile"); put("token", token(customer)) })
            }
            // The order of the categories in the product filters: the data set's order.
            "ProductFiltersOptionOrderQuery" -> buildJsonObject {
                put("productFiltersOptionOrder", buildJsonObject {
                    put("__typename", "ProductFiltersOptionOrder")
                    put("category", JsonArray(data.categories.mapIndexed { i, category ->
                        buildJsonObject { put("__typename", "CategoryOrder"); put("slug", category.slug); put("order", i + 1.0) }
                    }))
                })
            }
            else -> throw CartError("The operation '$name' is not served by the GraphQL stand-in.", "InvalidOperation")
        }
    }

    private fun authJson(customer: Customer): JsonObject {
        val access = token(customer)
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

    private fun wishlistProductJson(item: JsonObject): JsonObject? {
        val variants = data.variants.filter { it.productId == item.text("item_id") }
        val first = variants.firstOrNull() ?: return null
        return buildJsonObject {
            put("__typename", "WishlistProduct")
            put("id", first.productId)
            put("slug", first.slug)
            put("created_at", item.text("created_at"))
            put("name", first.name)
            put("price", first.centAmount / 100.0)
            put("regular_price", first.regularCentAmount / 100.0)
            put("thumbnail", "https://images.example.com/${first.slug}.jpg")
            put("available_sizes_label", variants.filter { it.stock > 0 }.joinToString(", ") { it.sku.substringAfterLast('-') })
            put("user_wishlist_item_id", item.text("id"))
            put("brand", buildJsonObject { put("__typename", "Brand"); put("id", first.brandId); put("name", first.brandName) })
            put("currency", currencyJson())
            put("labels", JsonArray(emptyList()))
            put("sku", first.sku)
            put("is_personalised", false)
            put("availability", variants.any { it.stock > 0 })
        }
    }

    /** The ribbons (of the home page and the alert banners): each discount code, and the standard method's free-shipping threshold. */
    private fun ribbonsJson(gender: String?): JsonArray {
        val standard = data.shippingMethods.first()
        val texts = data.discountCodes.map { "${it.name}: use ${it.code}" } +
            listOfNotNull(standard.freeAboveCentAmount?.let { "Free ${standard.name.lowercase()} shipping above ${it / 100} ${data.currency}" })
        return JsonArray(listOf(buildJsonObject {
            put("__typename", "DynamicAlertBanner"); put("type", "ribbon"); put("position", 1)
            put("data", JsonArray(texts.map { text ->
                buildJsonObject {
                    put("__typename", "AlertBanner"); put("bg_color", "#1B1B1B"); put("text_color", "#FFFFFF")
                    put("content", text); put("link", "/$gender")
                }
            }))
        }))
    }

    private fun currencyJson() = buildJsonObject {
        put("__typename", "Currency"); put("code", data.currency); put("position", "before"); put("symbol", "€")
    }

    /** A brand as the home page's brand sections show it, with the shops that sell it. */
    private fun homeBrandJson(brand: Variant) = buildJsonObject {
        val slug = brand.brandId.removePrefix("b-")
        put("__typename", "HomePageSingleBrand"); put("id", brand.brandId); put("slug", slug); put("name", brand.brandName)
        put("discount", ""); put("overlay_logo", "https://images.example.com/$slug-logo.png")
        put("image", "https://images.example.com/$slug.jpg"); put("cover_image", "https://images.example.com/$slug-cover.jpg")
        put("designer_brand", false)
        put("genders", JsonArray(data.variants.filter { it.brandId == brand.brandId }.map { it.shopType }.distinct().map(::JsonPrimitive)))
        put("labels", JsonArray(emptyList()))
    }

    private fun wishlistBrandJson(item: JsonObject): JsonObject? {
        val brand = data.variants.firstOrNull { it.brandId == item.text("item_id") } ?: return null
        return buildJsonObject {
            put("__typename", "WishlistBrand")
            put("id", brand.brandId)
            put("slug", brand.brandId.removePrefix("b-"))
            put("name", brand.brandName)
            put("created_at", item.text("created_at"))
            put("user_wishlist_item_id", item.text("id"))
            put("designer_brand", false)
        }
    }

    private fun expired(): JsonObject = buildJsonObject {
        put("data", JsonNull)
        put("errors", JsonArray(listOf(buildJsonObject {
            put("message", "The token has expired.")
            put("extensions", buildJsonObject { put("code", 401); put("name", "TokenExpiredError") })
        })))
    }

    private companion object {
        /** The timestamps as the app reads them, with a numeric zone offset. */
        val CREATED_AT: java.time.format.DateTimeFormatter = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")
        val TOKEN_ISSUERS = setOf("UserLoginMutation", "UserRegisterMutation", "ExchangeTokenMutation", "RefreshTokenMutation")
    }

    /** One cart update action: its name with the given argument pairs (name, value, ...). */
    private fun action(name: String, vararg args: Any?): JsonObject = buildJsonObject {
        put(name, buildJsonObject {
            for (i in args.indices step 2) put(args[i] as String, (args[i + 1] as JsonElement?) ?: JsonNull)
        })
    }

    /** A product as the product lists show it, from its first variant (the catalog's lists: the ProductItemResult fragment). */
    private fun catalogProductJson(first: Variant, typename: String = "Product") = buildJsonObject {
        put("__typename", typename); put("id", first.productId); put("slug", first.slug); put("name", first.name)
        put("price", first.centAmount / 100.0); put("regular_price", first.regularCentAmount / 100.0)
        put("currency", currencyJson())
        put("brand", buildJsonObject { put("__typename", "Brand"); put("id", first.brandId); put("name", first.brandName) })
        put("thumbnail", "https://images.example.com/${first.slug}.jpg")
        put("labels", JsonArray(emptyList()))
        put("available_sizes", JsonArray(data.variants.filter { it.productId == first.productId && it.stock > 0 }.map { JsonPrimitive(it.sku.substringAfterLast('-')) }))
    }

    /** A brand of a shop, from the shop's variants of it, as the brand lists show it. */
    private fun summaryBrandJson(id: String, variants: List<Variant>) = buildJsonObject {
        put("__typename", "SummaryBrand"); put("id", id); put("slug", id.removePrefix("b-")); put("name", variants.first().brandName)
        put("genders", JsonArray(listOf(JsonPrimitive(variants.first().shopType)))); put("designer_brand", id in data.designerBrandIds)
        listOf("cover_image", "discount", "image", "labels", "overlay_logo").forEach { put(it, JsonNull) }
    }

    /** The categories that hold products of [shop], with those variants, the most items in stock first. */
    private fun categoriesOf(shop: List<Variant>): List<Pair<Category, List<Variant>>> =
        data.categories.map { category -> category to shop.filter { it.productId in category.productIds } }
            .filter { it.second.isNotEmpty() }.sortedByDescending { (_, variants) -> variants.sumOf { it.stock } }

    /**
     * A designer or conscious page of [shop]'s variants: their brands, their newest products (at
     * most [limit]) and, with [withCategories], their categories; sections without content are left out.
     */
    private fun pavilionJson(typename: String, shop: List<Variant>, limit: String?, link: String, withCategories: Boolean,
                             brandsLink: String, newInLink: String) = buildJsonObject {
        val products = shop.groupBy { it.productId }.values.sortedByDescending { it.first().productId }.take(limit?.toInt() ?: Int.MAX_VALUE)
        put("__typename", typename)
        if (shop.isNotEmpty()) put("brands", buildJsonObject {
            put("__typename", "BrandsBlock"); put("position", 1); put("link", brandsLink)
            put("data", JsonArray(shop.groupBy { it.brandId }.map { (id, variants) -> summaryBrandJson(id, variants) }))
        })
        if (products.isNotEmpty()) put("NewProductBlocks", JsonArray(listOf(buildJsonObject {
            put("__typename", "ProductBlock"); put("type", "new_products"); put("position", 2)
            put("header", buildJsonObject {
                put("__typename", "ProductBlockHeader"); put("title", "New in"); put("subtitle", "${products.size} new products"); put("link", newInLink)
            })
            put("products", JsonArray(products.map { catalogProductJson(it.first()) }))
        })))
        val categories = categoriesOf(shop)
        if (withCategories && categories.isNotEmpty()) put("categories", buildJsonObject {
            // Its view all: the shop's categories page (CategoriesRoute).
            put("__typename", "CategoriesBlock"); put("position", 3); put("link", "/${shop.first().shopType}/categories")
            put("data", JsonArray(categories.map { (category, variants) ->
                buildJsonObject {
                    put("__typename", "Category"); put("id", category.id); put("slug", category.slug); put("title", category.name)
                    put("thumbnail", "https://images.example.com/${variants.first().slug}.jpg"); put("url", "${link.removeSuffix("s")}/${category.slug}")
                }
            }))
        })
    }

    /** The brands (by slug) and the categories of the data set whose sizes run small. */
    private fun sizeFitsSmall() = mapOf(
        "brandSizeFitSmallList" to data.variants.map { it.brandId.removePrefix("b-") },
        "categoriesSizeFitSmallList" to data.categories.map { it.slug }
    ).mapValues { (_, names) -> JsonArray(names.filter { it in data.runsSmall }.distinct().map(::JsonPrimitive)) }

    /** One page of a customer's wishlist items of one type, newest first (CREATED_DATE_DESC, the one sort the app asks for). */
    private fun wishlistPage(customer: Customer, type: String, offset: Int, limit: Int): JsonObject = buildJsonObject {
        val found = wishlists[customer.id].orEmpty().sortedByDescending { it.text("created_at") }.filter { it.text("item_type") == type }
            .mapNotNull { if (type == "product") wishlistProductJson(it) else wishlistBrandJson(it) }
        put("__typename", if (type == "product") "WishlistProducts" else "WishlistBrands")
        put("items", JsonArray(found.drop(offset).take(limit)))
        put("total", found.size)
    }

    private fun preferencesJson(customer: Customer) = buildJsonObject {
        put("__typename", "UserPreferences")
        put("member_id", "m-${customer.id}")
        put("app_notification", appNotifications[customer.id])
        put("user_name", "${customer.firstName} ${customer.lastName}")
        put("first_name", customer.firstName)
        put("language", languages[customer.id] ?: "en")
    }

    /**
     * A new access token for [customer]: an unsigned JWT with the claims that the app reads (the web
     * shop's token, whether the customer has ordered, the stored address as both addresses).
     */
    private fun token(customer: Customer): String {
        val claims = buildJsonObject {
            put("sub", customer.id)
            put("jti", UUID.randomUUID().toString())
            put("shop_token", UUID.randomUUID().toString())
            put("first_order", data.orders.any { it.customerEmail == customer.email })
            shippingAddresses[customer.id]?.let { put("shipping_address", it); put("billing_address", it) }
        }
        val encode = { json: JsonObject -> Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().toByteArray()) }
        return "${encode(buildJsonObject { put("alg", "none"); put("typ", "JWT") })}.${encode(claims)}.".also { accessTokens[it] = customer }
    }

    /** Puts [changed] in the place of [customer], for the tokens already issued too. */
    private fun replace(customer: Customer, changed: Customer): Customer {
        customers[customers.indexOf(customer)] = changed
        accessTokens.replaceAll { _, it -> if (it == customer) changed else it }
        refreshTokens.replaceAll { _, it -> if (it == customer) changed else it }
        return changed
    }
}
