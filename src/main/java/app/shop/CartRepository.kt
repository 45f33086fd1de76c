package app.shop

import android.content.res.Resources
import app.api.ApiService
import app.api.GraphqlService
import app.cart.CartQuery
import app.cart.ChangeCartItemMutation
import app.cart.CreateCartMutation
import app.cart.input.AddressInput
import app.cart.input.ResourceIdentifierInput
import app.cart2.CartResult
import app.cart2.Price
import app.dispatch3.CartWarnings
import app.dispatch3.Language
import app.graphql.RemoveDiscountCodeFromCartMutation
import app.remoteconfig.LanguageManager
import cart2.toCartAddress
import com.apollographql.apollo.api.Input
import com.dratero.shop.R
import com.dratero.shop.core.model.T1Discount
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.SizeShortData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.json.Json

/**
 * The cart's remote source: reads, creates and changes the user's cart through the cart GraphQL
 * service (CartApi), removes discount codes through the shop service, and maps each returned cart
 * to the local Cart. The helpers that change the cart (CartItemFinder, CheckoutSubmitter, ...) build
 * their mutations from the store key, language and variant attributes held here.
 */
class CartRepository(
    val languageManager: LanguageManager,
    val cartApi: ApiService,
    val apiClient: GraphqlService,
    val preferences: CartMutationAdapter,
    val resources: Resources,
) {
    /** The cart service under the names that some helpers use. */
    val api: ApiService get() = cartApi
    val client: ApiService get() = cartApi

    /** The variant attributes every cart operation asks for: the ones that toCart reads. */
    val variantAttributes: ArrayList<String> get() = arrayListOf(ATTRIBUTE_BRAND, ATTRIBUTE_SIZE)

    /** The store key of the current language's store. */
    val storeKey: String get() = languageManager.getLanguage().storeKey

    /** The cart operations' language (a GraphQL Locale), from the current language. */
    fun currentLanguage(): String = languageManager.getLanguage().code
    fun getLanguage(): String = currentLanguage()
    fun getLocale(): String = currentLanguage()
    fun language(): String = currentLanguage()

    /** The current cart; a user without one gets a new cart in the current language's store. */
    fun fetchCart(): Single<CartResult> =
        cartApi.getCart(CartQuery(currentLanguage(), storeKey, variantAttributes)).switchIfEmpty(createCart())

    fun getCart(): Single<CartResult> = fetchCart()

    private fun createCart(): Single<CartResult> {
        val language = languageManager.getLanguage()
        val country = language.locale.country
        return cartApi.createCart(
            CreateCartMutation(
                language.code,
                language.currency.code,
                language.storeKey,
                Input.optional(country),
                country,
                Input.absent<ResourceIdentifierInput>(),
                variantAttributes,
                Input.absent<String>()
            )
        )
    }

    /** The local form of a returned cart; params is not read (callers pass null). */
    fun mapCart(result: CartResult, params: Any?): Cart = toCart(result, params)
    fun processCart(result: CartResult, params: Any?): Cart = toCart(result, params)
    fun handleCartResult(result: CartResult, params: Any?): Cart = toCart(result, params)
    fun validateCart(result: CartResult, params: Any?): Cart = toCart(result, params)

    fun toCart(result: CartResult, params: Any?): Cart {
        val favourites = preferences.getFavouriteProductIds()
        val items = result.lineItems.map { lineItem ->
            val detail = lineItem.fragments.itemDetail
            val variant = detail.variant?.fragments?.variantDetail
            val attributes = variant?.attributesRaw.orEmpty().associate { it.name to it.value.toString().trim('"') }
            val availability = variant?.availability?.channels?.results?.firstOrNull()?.availability
            val unitPrice = detail.price.value.fragments.price
            // The discounted unit price is the first discounted quantity's price, if any.
            val discountedPrice = detail.discountedPricePerQuantity.firstOrNull()
                ?.fragments?.itemDiscountDetail?.discountedPrice?.value?.fragments?.price
            val price = unitPrice ?: result.totalPrice.fragments.price
            val brandName = attributes[ATTRIBUTE_BRAND].orEmpty()
            val size = attributes[ATTRIBUTE_SIZE].orEmpty()
            val available = availability?.availableQuantity
            // A line out of stock, or above the quantity that is left, keeps a product warning.
            val warningMessage = when {
                availability?.isOnStock == false -> resources.getString(R.string.sorry_a_product_is_no_longer_available)
                available != null && detail.quantity > available -> resources.getString(R.string.cart_only_available, available)
                else -> null
            }
            val item = Cart.Item(
                variationId = variant?.sku ?: detail.id,
                quantity = detail.quantity.toInt(),
                stockQuantity = availability?.availableQuantity?.toInt() ?: 0,
                product = ProductShortData(
                    id = detail.productId,
                    slug = detail.productSlug.orEmpty(),
                    name = detail.name.orEmpty(),
                    price = toPrice(price),
                    regularPrice = toPrice(price),
                    priceAfterDiscount = discountedPrice?.let { detail.totalPrice?.fragments?.price?.let(::toPrice) },
                    currency = getCurrencyData(price.currencyCode),
                    sku = variant?.sku,
                    brandName = brandName,
                    thumbnail = variant?.images?.firstOrNull()?.url,
                    inFavourites = detail.productId in favourites,
                    available = availability?.isOnStock ?: true,
                    brandSaleType = null,
                ),
                brand = BrandShortData(brandName, brandName),
                size = SizeShortData(size, size),
                state = detail.state.firstOrNull()?.state?.name,
                otProductId = detail.id,
                includedDiscounts = detail.discountedPricePerQuantity.flatMap {
                    it.fragments.itemDiscountDetail.discountedPrice.includedDiscounts
                }.mapNotNull { it.discount?.fragments?.cartDiscountDetail }
                    .map { Cart.ItemDiscount(it.id, it.name) }
                    .distinct(),
            )
            item.warning = warningMessage?.let { Cart.Warning(detail.id, CartWarnings.TYPE_PRODUCT, item.variationId, it, item.copy()) }
            item
        }
        val shipping = result.shippingInfo?.fragments?.shippingDetail
        val total = result.totalPrice.fragments.price
        val itemsTotal = result.lineItems.sumOf { it.fragments.itemDetail.totalPrice?.fragments?.price?.centAmount ?: 0L }
        val regularTotal = result.lineItems.sumOf {
            val detail = it.fragments.itemDetail
            (detail.price.value.fragments.price?.centAmount ?: 0L) * detail.quantity
        }
        val summary = Cart.OrderSummaryData(
            shipping = Cart.Shipping(
                price = shipping?.let { toPrice(it.price.fragments.price) },
                freeMinTotalAmount = shipping?.shippingRate?.freeAbove?.let { toPrice(it.fragments.price) } ?: 0f,
            ),
            productCount = items.sumOf { it.quantity },
            totalSaved = maxOf(regularTotal - itemsTotal, 0L) / 100f,
            totalItems = itemsTotal / 100f,
            totalAmount = toPrice(total),
            coupons = result.discountCodes.mapNotNull { it.fragments.discountDetail.discountCode }.map { code ->
                // What the code's cart discounts take off the lines (per unit, for each discounted quantity) and the shipping.
                val ids = code.cartDiscounts.map { it.fragments.cartDiscountDetail.id }.toSet()
                val itemCents = result.lineItems.flatMap { it.fragments.itemDetail.discountedPricePerQuantity }.sumOf { perQuantity ->
                    val detail = perQuantity.fragments.itemDiscountDetail
                    detail.quantity * detail.discountedPrice.includedDiscounts.filter { it.discount?.fragments?.cartDiscountDetail?.id in ids }
                        .sumOf { it.discountedAmount.fragments.price?.centAmount ?: 0L }
                }
                val shippingCents = shipping?.discountedPrice?.includedDiscounts.orEmpty().filter { it.discount?.id in ids }
                    .sumOf { it.discountedAmount.fragments.price?.centAmount ?: 0L }
                Cart.Coupon(code.code, itemCents / 100f, shippingCents / 100f)
            } + getT1Discounts(result).filter { it.status == "accepted" }.map { Cart.Coupon(it.code) },
            currency = getCurrencyData(total.currencyCode),
            fees = result.customLineItems.map { Cart.Fee(toPrice(it.totalPrice.fragments.price), it.slug, it.name.orEmpty()) },
        )
        return Cart(
            cartId = result.id,
            items = items,
            warnings = items.mapNotNull { it.warning },
            summary = summary,
            shippingAddress = result.shippingAddress?.fragments?.cartAddress?.let(::toCartAddress),
            billingAddress = result.billingAddress?.fragments?.cartAddress?.let(::toCartAddress),
            shippingMethodKey = shipping?.shippingMethod?.key,
            shippingPudoKey = customField(result, "pudo"),
        )
    }

    /** Raises the quantity of the cart's line item by one. */
    fun update(lineItem: CartResult.LineItem, cart: CartResult): Single<CartResult> {
        val detail = lineItem.fragments.itemDetail
        return cartApi.changeCartItem(
            ChangeCartItemMutation(storeKey, currentLanguage(), cart.id, cart.version, detail.id, detail.quantity + 1, variantAttributes)
        )
    }

    /** Removes the codes from the current cart one after another, then maps the cart that results. */
    fun removeCoupons(vararg codes: String): Single<Cart> =
        removeDiscountCodes(*codes).flatMap { fetchCart() }.map { toCart(it, null) }

    fun removeDiscountCodes(vararg codes: String): Single<CartResult> =
        Observable.fromArray(*codes).concatMapSingle { code ->
            fetchCart().flatMap { cart ->
                apiClient.removeDiscountCodeFromCart(RemoveDiscountCodeFromCartMutation(cart.id, cart.version.toInt(), code))
                    .map { cart }
            }
        }.lastOrError().onErrorResumeNext { error ->
            if (error is NoSuchElementException) fetchCart() else Single.error(error)
        }

    /** The address in the cart service's input form; empty fields are left out. */
    fun toAddressInput(address: Cart.CartAddress?): AddressInput? = address?.let {
        AddressInput(
            firstName = Input.optional(it.firstName),
            lastName = Input.optional(it.lastName),
            streetName = Input.optional(it.streetName),
            streetNumber = Input.optional(it.streetNumber),
            additionalStreetInfo = Input.optional(it.additionalStreetInfo),
            postalCode = Input.optional(it.postalCode),
            city = Input.optional(it.city),
            state = Input.optional(it.state),
            country = it.country,
            company = Input.optional(it.company),
            phone = Input.optional(it.phone),
            email = Input.optional(it.email),
            additionalAddressInfo = Input.optional(it.additionalAddressInfo),
        )
    }

    fun addressInput(address: Cart.CartAddress?): AddressInput? = toAddressInput(address)

    /** The currency of [code], or the current store's currency for an unknown code. */
    fun getCurrencyData(code: String): CurrencyData =
        (app.dispatch3.Currency.values().firstOrNull { it.code == code } ?: languageManager.getLanguage().currency).toCurrencyData()

    companion object {
        const val ATTRIBUTE_BRAND = "brand"
        const val ATTRIBUTE_SIZE = "size"

        private val json = Json { ignoreUnknownKeys = true }

        /** An amount in cents as a decimal amount, e.g. 1500 -> 15.0. */
        @JvmStatic
        fun toPrice(money: Price): Float = money.centAmount / 100f

        @JvmStatic
        fun customField(cart: CartResult, name: String): String? =
            cart.custom?.customFieldsRaw?.firstOrNull { it.fragments.customFieldItem.name == name }
                ?.fragments?.customFieldItem?.value?.toString()?.trim('"')

        /**
         * The external (TalonOne) discounts that the cart's "talonone_discount_codes" field lists as
         * JSON; none when the field is missing, empty or not readable.
         */
        @JvmStatic
        fun getT1Discounts(cart: CartResult): List<T1Discount> {
            val field = cart.custom?.customFieldsRaw?.firstOrNull { it.fragments.customFieldItem.name == "talonone_discount_codes" }
                ?.fragments?.customFieldItem?.value ?: return emptyList()
            val text = field as? String ?: field.toString()
            if (text.isEmpty()) return emptyList()
            return runCatching { json.decodeFromString<List<T1Discount>?>(text) }.getOrNull().orEmpty()
        }

        @JvmStatic
        fun increaseQuantity(repository: CartRepository, lineItem: CartResult.LineItem, cart: CartResult): Single<CartResult> =
            repository.update(lineItem, cart)

        @JvmStatic
        fun t1Discounts(cart: CartResult): List<T1Discount> = getT1Discounts(cart)
    }
}

/** The key of a language's store in the cart service. */
val Language.storeKey: String get() = code

/** This value as a defined GraphQL input (a null value is sent as null). */
fun <T : Any> T?.optional(): Input<T> = Input.optional(this)
