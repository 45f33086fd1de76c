/*
 * Stand-in part (see GraphqlBackend): the small data set that the GraphQL stand-in answers from:
 * product variants with their brands and the products' categories, read from the search stand-in's
 * data set (one data set for both), shipping methods and their zones, discount codes and the
 * page promotions that offer them, customers and their past orders and the storefront collections;
 * the designer brands are those of the search data set too. Prices are in cents.
 */
package stubs.graphql

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import stubs.algolia.SearchDataSet

data class Variant(
    val sku: String,
    val variantId: Int,
    val productId: String,
    val slug: String,
    val name: String,
    val centAmount: Long,
    val stock: Long,
    val brandId: String,
    val brandName: String,
    /** The shop (gender) that the product is sold in: women, men or kids. */
    val shopType: String,
    val regularCentAmount: Long = centAmount
)

data class ShippingMethod(
    val id: String,
    val key: String,
    val name: String,
    val description: String,
    /** Country codes of the zone that the method ships to, with its name. */
    val zone: String,
    val countries: Set<String>,
    val centAmount: Long,
    val freeAboveCentAmount: Long?
)

/**
 * The promotion of a product, brand or category page ([type] PRODUCT, BRAND or CATEGORY) in one shop: a discount code,
 * shown as [displayType] (DEFAULT, LIGHTNING_DEAL or FLASH_SALE), until [endDate] (ISO-8601) when it has one.
 */
data class Promotion(val type: String, val slug: String, val shopType: String, val code: String, val displayType: String,
                     val endDate: String? = null)

/** A pick-up point of the shipping method with key [method], in [country]. */
data class PickupPoint(val id: String, val method: String, val name: String, val street: String, val postCode: String,
                       val city: String, val country: String)

/** A discount code that takes [permyriad] / 10000 off every line item. */
data class DiscountCode(val id: String, val code: String, val name: String, val permyriad: Int)

data class Customer(
    val id: String,
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val gender: String,
    val optIn: Boolean
)

data class PastOrder(
    val orderNumber: String,
    val customerEmail: String,
    val createdAt: String,
    val state: String,
    val paymentState: String,
    val shipmentState: String,
    val lines: List<Pair<String, Long>>,
    val shippingMethodId: String,
    val country: String
)

/** A category and the products in it. */
data class Category(val id: String, val slug: String, val name: String, val productIds: Set<String>)

/** A storefront collection; the search index tags the collection's products with its slug. */
data class StorefrontCollection(val id: String, val slug: String, val name: String, val title: String, val subtitle: String?)

class ShopData(
    val currency: String,
    val minimumOrderCentAmount: Int,
    val shippingMethods: List<ShippingMethod>,
    val discountCodes: List<DiscountCode>,
    val customers: List<Customer>,
    val orders: List<PastOrder>,
    val collections: List<StorefrontCollection> = emptyList(),
    /** The brand slugs and category slugs whose sizes run small. */
    val runsSmall: Set<String> = emptySet(),
    val promotions: List<Promotion> = emptyList(),
    val pickupPoints: List<PickupPoint> = emptyList(),
    /** The search data set that the products come from: the search stand-in's, as it is in force when read. */
    private val searchData: () -> SearchDataSet = SearchDataSet::load
) {
    private fun products(): List<JsonObject> = searchData().records("en_products")

    /** The products, one variant for each size, whose SKU is SKU-<the id's number>-<size>, with its stock. */
    val variants: List<Variant>
        get() = products().flatMap { product ->
            val id = product.text("objectID")!!
            val brand = product.obj("brand")!!
            fun cents(key: String) = Math.round(product.text(key)!!.toDouble() * 100)
            product["container_sizes"].list().filterIsInstance<JsonObject>().mapIndexed { i, size ->
                Variant("SKU-${id.removePrefix("p-")}-${size.text("name")}", i + 1, id, product.text("slug")!!, product.text("name")!!,
                    cents("price"), size.text("stock")?.toLong() ?: 0, brand.text("id")!!, brand.text("name")!!,
                    (product["genders"].list().first() as JsonPrimitive).content, cents("regular_price"))
            }
        }

    /** The designer brands: those that the search data set's products name designer brands (the designer department's). */
    val designerBrandIds: Set<String>
        get() = products().mapNotNull { it.obj("brand") }.filter { it.text("designer_brand") == "true" }.mapNotNull { it.text("id") }.toSet()

    /** Each product's category under its shop's root (the root's page id names the parent "0"), with the products in it. */
    val categories: List<Category>
        get() = products().flatMap { product ->
            product["categories"].list().filterIsInstance<JsonObject>().filter { it.text("categoryPageId")?.split("||")?.getOrNull(2) != "0" }
                .map { it to product.text("objectID")!! }
        }.groupBy { it.first.text("slug")!! }.map { (slug, held) -> Category(slug, slug, held.first().first.text("name")!!, held.map { it.second }.toSet()) }

    fun variant(sku: String): Variant? = variants.firstOrNull { it.sku == sku }

    fun shippingMethod(id: String?): ShippingMethod? = shippingMethods.firstOrNull { it.id == id || it.key == id }

    fun discountCode(code: String): DiscountCode? = discountCodes.firstOrNull { it.code.equals(code, ignoreCase = true) }

    companion object {
        private val EUROPE = setOf("NL", "BE", "DE", "FR", "IT", "PL", "ES", "AT", "DK", "SE", "PT", "IE", "LU")

        fun builtIn() = ShopData(
            currency = "EUR",
            minimumOrderCentAmount = 2000,
            shippingMethods = listOf(
                ShippingMethod("sm-standard", "standard", "Standard", "Delivered in 2-4 working days", "Europe", EUROPE, 495, 7500),
                ShippingMethod("sm-express", "express", "Express", "Delivered the next working day", "Europe", EUROPE, 995, null),
                ShippingMethod("sm-pickup", "pickup", "Pick-up point", "Collect at a pick-up point near you", "Europe", EUROPE, 295, 5000),
                ShippingMethod("sm-uk", "uk-standard", "UK standard", "Delivered in 3-5 working days", "United Kingdom", setOf("GB"), 795, 10000),
                ShippingMethod("sm-us", "us-standard", "US standard", "Delivered in 5-8 working days", "United States", setOf("US"), 1495, 15000)
            ),
            discountCodes = listOf(
                DiscountCode("dc-welcome", "WELCOME10", "10% welcome discount", 1000),
                DiscountCode("dc-friends", "FRIENDS20", "20% friends discount", 2000)
            ),
            customers = listOf(
                Customer("u-1", "anna@example.com", "secret123", "Anna", "de Vries", "female", true),
                Customer("u-2", "tom@example.com", "hunter22", "Tom", "Jansen", "male", false)
            ),
            orders = listOf(
                PastOrder("100001", "anna@example.com", "2024-03-02T10:15:00.000Z", "Complete", "Paid", "Delivered",
                    listOf("SKU-1001-M" to 2L, "SKU-1004-OS" to 1L), "sm-standard", "NL"),
                PastOrder("100002", "anna@example.com", "2024-05-20T08:40:00.000Z", "Open", "Pending", "Pending",
                    listOf("SKU-1002-32" to 1L), "sm-express", "NL")
            ),
            collections = listOf(StorefrontCollection("col-essentials", "essentials", "Essentials", "Everyday essentials", "Basics to wear every day")),
            runsSmall = setOf("bluefield", "men-shirts"),
            promotions = listOf(
                Promotion("PRODUCT", "organic-cotton-tee-1001", "men", "WELCOME10", "DEFAULT"),
                Promotion("BRAND", "bluefield", "men", "FRIENDS20", "DEFAULT"),
                // The deals run for six hours from the stand-in's start.
                Promotion("PRODUCT", "recycled-denim-jeans-1002", "men", "FRIENDS20", "LIGHTNING_DEAL",
                    java.time.OffsetDateTime.now().plusHours(6).toString()),
                Promotion("PRODUCT", "linen-tote-bag-1004", "women", "WELCOME10", "FLASH_SALE",
                    java.time.OffsetDateTime.now().plusHours(6).toString())
            ),
            pickupPoints = listOf(
                PickupPoint("AT-1001", "pickup", "Corner shop Innere Stadt", "Kärntner Straße 12", "1010", "Wien", "AT"),
                PickupPoint("AT-1002", "pickup", "Bookshop Landstraße", "Landstraßer Hauptstraße 40", "1030", "Wien", "AT")
            )
        )
    }
}
