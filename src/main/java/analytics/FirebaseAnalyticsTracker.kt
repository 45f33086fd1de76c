/*
 * Sends app analytics to Firebase Analytics. Screen views arrive through logEvent, a fixed set of
 * business events through logUserProperty, and user identity through logEcommerce. The constructor
 * turns on collection and subscribes to the current user and to the Firebase installation id. Each
 * arrival stores the id, user type, hashed email or device id in mutable fields, then rebuilds the
 * default event parameters so that later events carry them. Event data is read from a loosely
 * typed properties map with safe casts, so a missing or wrongly typed entry drops that one
 * parameter instead of failing; reset clears collected data and the user id.
 */
package analytics

import android.os.Build
import android.os.Bundle

import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.Firebase
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.local.User

import analytics2.ProductSizeParam
import analytics2.NameParam
import analytics2.VariantParam
import analytics2.PriceParam
import analytics2.ProductDiscountParam
import analytics2.ConsentStatusParam
import analytics2.RegularPriceParam
import analytics2.SkuParam
import analytics2.EmailParam
import analytics2.UserIdParam
import analytics2.BrandIdParam
import analytics2.BrandParam
import analytics2.CategoryFilterParam
import analytics2.UserIdTypeParam
import analytics2.CartIdParam
import analytics2.CurrencyCodeParam
import analytics2.ProductIdParam
import analytics2.IsPersonalisedItemParam

import app.remoteconfig.LanguageManager
import app.remoteconfig.ShopConfig
import app.repository.AccountRepository
import app.shop.AppPreferences
import app.util.applySchedulersObservable as applyObservableSchedulers
import app.util.applySchedulersSingle as applySingleSchedulers
import app.util.subscribeLogged as subscribeAndForget
import app.util.subscribeSingle as subscribeSingleAndForget
import app.util.toDoubleOrZero

import logging.AppLogger

import java.security.MessageDigest

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.rx3.rxSingle

/**
 * The four user and device fields are written from Rx callbacks and read whenever events or
 * defaults are built. accountRepository has no val, so it can only be used during construction.
 */
internal class FirebaseAnalyticsTracker(
    private val settings: LanguageManager,
    accountRepository: AccountRepository,
    private val appPreferences: AppPreferences,
) : AnalyticsTracker {
    /**
     * Shared FirebaseAnalytics instance from the KTX accessor; every log, user property and
     * default-parameter call in this class goes through it.
     */
    private val analytics = Firebase.analytics

    // Read on each use, so a consent change is reported from then on
    private val consentStatus: String?
        get() = appPreferences.getConsentStatus()
    /**
     * Names that logUserProperty acts on; any other event name returns without sending or logging
     * anything. The list is built on first use.
     */
    private val trackedEvents by lazy {
        listOf(
            AnalyticsEvent.ProductViewed.analyticsName,
            AnalyticsEvent.ProductVariantAddedToCart.analyticsName,
            AnalyticsEvent.OrderCompleted.analyticsName,
            AnalyticsEvent.SignedUp.analyticsName,
            AnalyticsEvent.UserConsentUpdate.analyticsName,
            AnalyticsEvent.InstallAttribution.analyticsName,
        )
    }

    /**
     * Null when no user is signed in. Screen views then leave user_id out through putIfNotNull,
     * while the default-parameter bundle stores a null entry for it.
     */
    private var userId: String? = null
    /**
     * Either "member" or "user" from resolveUserType, or null when there is no user.
     */
    private var userType: String? = null
    /**
     * Lowercase hex SHA-256 of the current user's email; null with no user, no email, or when
     * hashing fails.
     */
    private var eidSha256: String? = null
    /**
     * Firebase installation id. It stays null until the lookup started in init succeeds, so
     * defaults pushed before then carry null for app_device_uuid.
     */
    private var deviceUuid: String? = null

    /**
     * Collection is enabled and sdk_version set synchronously. The two subscriptions below
     * complete later in either order, and each calls updateDefaultParameters, so the full set of
     * defaults exists only after both have delivered.
     */
    init {
        val shopConfig = ShopConfig
        analytics.setAnalyticsCollectionEnabled(true)
        // The API level is stored as text, e.g. "34". updateDefaultParameters sends the same
        // number as an int.
        analytics.setUserProperty("sdk_version", Build.VERSION.SDK_INT.toString())

        // The comparator returns true for "unchanged", so an emission is dropped when id, user
        // type and email all match the previous one. Edits to other profile fields therefore do
        // not re-push defaults, while a memberId turning non-blank flips the type from "user" to
        // "member" and passes through.
        accountRepository.observeCurrentUser()
            .distinctUntilChanged { oldUserOptional, newUserOptional ->
                val oldUser = oldUserOptional.orElse(null)
                val newUser = newUserOptional.orElse(null)
                // Two empty optionals compare as null == null on every field, so repeated
                // signed-out emissions are suppressed as well.
                oldUser?.id == newUser?.id &&
                    oldUser?.resolveUserType() == newUser?.resolveUserType() &&
                    oldUser?.email == newUser?.email
            }
            .applyObservableSchedulers()
            .doOnNext { userOptional ->
                val user = userOptional.orElse(null)
                // All three fields are assigned before updateDefaultParameters reads them, so the
                // bundle it builds matches this emission; signing out nulls all three.
                userId = user?.id
                userType = user?.resolveUserType()
                // The plain email is hashed here and is never sent as it is.
                eidSha256 = user?.email?.sha256Hex()
                updateDefaultParameters()
            }
            .subscribeAndForget()

        // Tasks.await blocks the coroutine until the installation-id Task finishes and throws if
        // the Task fails. On failure the Single ends in error, doOnSuccess is skipped, and
        // deviceUuid stays null.
        rxSingle(EmptyCoroutineContext) {
            val installationId = FirebaseInstallations.getInstance().id
            Tasks.await(installationId)
        }
            .applySingleSchedulers()
            .doOnSuccess { installationUuid ->
                deviceUuid = installationUuid
                // Re-pushes the defaults so that app_device_uuid is included from now on.
                updateDefaultParameters()
            }
            .subscribeSingleAndForget()
    }

    /**
     * A null screenName sends nothing. Otherwise one screen_view event is built, and properties
     * supply only the country and shop type; the other parameters come from the fixed tables below
     * and the tracker's own state.
     */
    override fun logEvent(
        screenName: String?,
        properties: LinkedHashMap<String, Any?>,
    ) {
        screenName?.let { name ->
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                // The raw name goes out unchanged as the screen name; the tables below derive
                // page_path and page_type from the parsed screen.
                param(FirebaseAnalytics.Param.SCREEN_NAME, name)

                // Angle-bracket segments are literal text and are not filled in. Screens not
                // listed fall to else and use the raw name as the path. For example, the Cart
                // screen gives "/cart", while an unlisted "Foo" gives "Foo".
                val pagePath =
                    when (AnalyticsScreen.fromAnalyticsName(name)) {
                        AnalyticsScreen.Home -> "/<shop_type>"
                        AnalyticsScreen.MyOrders -> "/my-orders"
                        AnalyticsScreen.SearchCatalog -> "/<shop_type>/search"
                        AnalyticsScreen.TextSearch -> "N/A"
                        AnalyticsScreen.CategoryList -> "N/A"
                        AnalyticsScreen.AllPopularCategories -> "/<shop_type>/categories"
                        AnalyticsScreen.Category -> "/<shop_type>/<category_slug>"
                        AnalyticsScreen.Product -> "/product/<product_slug>"
                        AnalyticsScreen.Filters -> "N/A"
                        AnalyticsScreen.FilterBy -> "N/A"
                        AnalyticsScreen.Collection -> "/<shop_type>/collections/<collection_slug>"
                        AnalyticsScreen.BrandsSearch -> "/<shop_type>/brands"
                        AnalyticsScreen.Brand -> "/brands/<brand_slug>/<shop_type>"
                        AnalyticsScreen.AboutBrand -> "/brands/<brand_slug>/<shop_type>"
                        AnalyticsScreen.Cart -> "/cart"
                        AnalyticsScreen.PhotoGallery -> "/product/<product_slug>"
                        AnalyticsScreen.SizeChart -> "/product/<product_slug>"
                        AnalyticsScreen.ProductSizeSelector -> "N/A"
                        AnalyticsScreen.CheckoutStep1 -> "/checkout?step=1"
                        AnalyticsScreen.CheckoutStep2 -> "/checkout?step=2"
                        AnalyticsScreen.ThanksForShopping -> "/checkout?step=3"
                        AnalyticsScreen.Login -> "/sign-in"
                        AnalyticsScreen.RegisterWithEmail -> "/register-email"
                        AnalyticsScreen.Register -> "/register"
                        AnalyticsScreen.ForgotPassword -> "/reset-password"
                        AnalyticsScreen.Debug -> "N/A"
                        AnalyticsScreen.DebugAnalytics -> "N/A"
                        AnalyticsScreen.DebugDeepLink -> "N/A"
                        AnalyticsScreen.DebugAnalyticsEvent -> "N/A"
                        AnalyticsScreen.Error -> "/error"
                        AnalyticsScreen.Welcome -> "N/A"
                        AnalyticsScreen.DesignerHomePage -> "/<shop_type>/designers"
                        AnalyticsScreen.ConsciousHomePage -> "/<shop_type>/conscious"
                        AnalyticsScreen.AboutUs -> "about.shop.example"
                        AnalyticsScreen.AboutDratero -> "N/A"
                        AnalyticsScreen.AccessibilityAndPrivacyInfo -> "N/A"
                        AnalyticsScreen.Menu -> "N/A"
                        AnalyticsScreen.CustomerService -> "N/A"
                        AnalyticsScreen.Language -> "N/A"
                        AnalyticsScreen.Notifications -> "N/A"
                        AnalyticsScreen.Inbox -> ""
                        AnalyticsScreen.NotificationsConsent -> ""
                        AnalyticsScreen.MyAccount -> "/my-profile"
                        AnalyticsScreen.ChangeEmail -> "N/A"
                        AnalyticsScreen.Favourites -> "/favourites"
                        AnalyticsScreen.Search -> "N/A"
                        else -> name
                    }
                // The same path is sent both as Firebase's standard screen_class and as the custom
                // page_path.
                param(FirebaseAnalytics.Param.SCREEN_CLASS, pagePath)
                param("page_path", pagePath)

                // Coarse page grouping, parsed again from the same name; anything not listed
                // counts as "other". For example, Cart gives "cart", and both checkout steps give
                // "checkout".
                val pageType =
                    when (AnalyticsScreen.fromAnalyticsName(name)) {
                        AnalyticsScreen.Home -> "home"
                        AnalyticsScreen.MyOrders -> "account"
                        AnalyticsScreen.SearchCatalog -> "search"
                        AnalyticsScreen.TextSearch -> "search"
                        AnalyticsScreen.CategoryList -> "category"
                        AnalyticsScreen.AllPopularCategories -> "category"
                        AnalyticsScreen.Category -> "category"
                        AnalyticsScreen.Product -> "product"
                        AnalyticsScreen.Filters -> "other"
                        AnalyticsScreen.FilterBy -> "other"
                        AnalyticsScreen.Collection -> "collections"
                        AnalyticsScreen.BrandsSearch -> "brand"
                        AnalyticsScreen.Brand -> "brand"
                        AnalyticsScreen.AboutBrand -> "brand"
                        AnalyticsScreen.Cart -> "cart"
                        AnalyticsScreen.PhotoGallery -> "product"
                        AnalyticsScreen.SizeChart -> "product"
                        AnalyticsScreen.ProductSizeSelector -> "product"
                        AnalyticsScreen.CheckoutStep1 -> "checkout"
                        AnalyticsScreen.CheckoutStep2 -> "checkout"
                        AnalyticsScreen.ThanksForShopping -> "purchase"
                        AnalyticsScreen.Login -> "other"
                        AnalyticsScreen.RegisterWithEmail -> "other"
                        AnalyticsScreen.Register -> "other"
                        AnalyticsScreen.ForgotPassword -> "other"
                        AnalyticsScreen.Debug -> "other"
                        AnalyticsScreen.DebugAnalytics -> "other"
                        AnalyticsScreen.DebugDeepLink -> "other"
                        AnalyticsScreen.DebugAnalyticsEvent -> "other"
                        AnalyticsScreen.Error -> "other"
                        AnalyticsScreen.Welcome -> "other"
                        AnalyticsScreen.DesignerHomePage -> "other"
                        AnalyticsScreen.ConsciousHomePage -> "other"
                        AnalyticsScreen.AboutUs -> "about"
                        AnalyticsScreen.AboutDratero -> "about"
                        AnalyticsScreen.AccessibilityAndPrivacyInfo -> "other"
                        AnalyticsScreen.Menu -> "other"
                        AnalyticsScreen.CustomerService -> "other"
                        AnalyticsScreen.Language -> "other"
                        AnalyticsScreen.Notifications -> "account"
                        AnalyticsScreen.Inbox -> "other"
                        AnalyticsScreen.NotificationsConsent -> "other"
                        AnalyticsScreen.MyAccount -> "account"
                        AnalyticsScreen.ChangeEmail -> "account"
                        AnalyticsScreen.Favourites -> "favourites"
                        AnalyticsScreen.Search -> "search"
                        else -> "other"
                    }
                param("page_type", pageType)

                // Derived from the screen, not from userId. Only the five sign-in, registration
                // and welcome screens report false; every other screen reports true, even with no
                // user.
                val loggedIn =
                    when (AnalyticsScreen.fromAnalyticsName(name)) {
                        AnalyticsScreen.Login -> false
                        AnalyticsScreen.RegisterWithEmail -> false
                        AnalyticsScreen.Register -> false
                        AnalyticsScreen.ForgotPassword -> false
                        AnalyticsScreen.Welcome -> false
                        else -> true
                    }
                // Sent as the text "true" or "false", not as a boolean parameter.
                param("logged_in", loggedIn.toString())

                // Only a String value is used; a missing or non-string country leaves shop_locale
                // out.
                val countryParam =
                    properties[AnalyticsParam.SelectedCountryParam.analyticsName] as? String
                putIfNotNull("shop_locale", countryParam)

                val shopTypeParam =
                    properties[AnalyticsParam.ShopTypeParam.analyticsName] as? String
                putIfNotNull("shop_segment", shopTypeParam)

                // The currency comes from the current language setting and is always sent, unlike
                // the nullable parameters around it.
                val language = settings.language
                param("shop_currency", language.currency.code)

                // These duplicate the default parameters, but here they are simply left out when
                // null.
                putIfNotNull("user_id", userId)
                putIfNotNull("user_type", userType)

                // Read through the getter at call time, so a consent change applies to the next
                // screen view.
                putIfNotNull("consent_status", consentStatus)
            }
        }
    }

    /**
     * Maps each tracked event name to one Firebase event. Every builder wraps its reads in
     * try/catch. Because the KTX logEvent runs the block and then logs the built bundle, a failure
     * inside the block is logged and the event is still sent with whatever parameters were added
     * before the exception.
     */
    override fun logUserProperty(
        event: String,
        properties: LinkedHashMap<String, Any?>,
    ) {
        if (event in trackedEvents) {
            // A product view becomes Firebase's view_item event, with one item bundle.
            val isProductViewed =
                event == AnalyticsEvent.ProductViewed.analyticsName
            if (isProductViewed) {
                analytics.logEvent("view_item") {
                    // Stays null when the price is missing, so the event then carries no value
                    // parameter.
                    var value: Double? = null
                    try {
                        // The price must be a boxed Float. A Double such as 19.99 fails the cast,
                        // which leaves out both the item price and the event value, while 19.99f
                        // passes.
                        val price =
                            properties[PriceParam.analyticsName] as? Float
                        // The items parameter is an array holding a single item bundle built from
                        // flat entries in properties.
                        param(
                            FirebaseAnalytics.Param.ITEMS,
                            arrayOf(
                                Bundle().apply {
                                    val productId =
                                        properties[ProductIdParam.analyticsName] as? String
                                    val productName =
                                        properties[NameParam.analyticsName] as? String

                                    // Accepts either a list, using its first element, or a plain
                                    // string. For example, ["Shoes", "Boots"] gives "Shoes"; an
                                    // empty list falls back to the string cast, which yields null
                                    // for a list.
                                    val productCategory =
                                        (properties[CategoryFilterParam.analyticsName] as? List<String>)
                                            ?.firstOrNull()
                                            ?: (
                                                properties[
                                                    CategoryFilterParam.analyticsName,
                                                ] as? String
                                            )

                                    val brandId =
                                        properties[BrandIdParam.analyticsName] as? String
                                    val brandName =
                                        properties[BrandParam.analyticsName] as? String

                                    val regularPrice =
                                        properties[RegularPriceParam.analyticsName] as? Float
                                    val discountPrice =
                                        properties[ProductDiscountParam.analyticsName] as? Float

                                    val isPersonalised =
                                        properties[IsPersonalisedItemParam.analyticsName]
                                            as? Boolean

                                    // Bundle.putString stores the key even when the value is null,
                                    // so item fields here are present with null rather than
                                    // absent.
                                    putString(FirebaseAnalytics.Param.ITEM_ID, productId)
                                    putString(FirebaseAnalytics.Param.ITEM_NAME, productName)
                                    putString(
                                        FirebaseAnalytics.Param.ITEM_CATEGORY,
                                        productCategory,
                                    )
                                    // The price is added only when the Float cast succeeded.
                                    putFloatNotNull(FirebaseAnalytics.Param.PRICE, price)
                                    putString("brand_id", brandId)
                                    putString("brand_name", brandName)
                                    putFloatNotNull(
                                        "retail_price",
                                        regularPrice,
                                    )
                                    putFloatNotNull(
                                        "discount_value",
                                        discountPrice,
                                    )
                                    // discount_value carries the raw ProductDiscountParam value,
                                    // and the type is always the fixed constant.
                                    putString("discount_type", DISCOUNT_TYPE)
                                    // Availability is reported as true for every item, whatever
                                    // the properties contain.
                                    putBoolean("item_availability", true)
                                    // is_personalised is left out, not set to false, when the
                                    // entry is missing or not a Boolean.
                                    if (isPersonalised != null) {
                                        putBoolean("is_personalised", isPersonalised)
                                    }
                                },
                            ),
                        )
                        // The currency is event-level and comes from CurrencyCodeParam; a missing
                        // or non-string value is skipped.
                        putIfNotNull(
                            FirebaseAnalytics.Param.CURRENCY,
                            properties[CurrencyCodeParam.analyticsName] as? String,
                        )
                        price?.let { value = it.toDoubleOrZero() }
                        value?.let { param(FirebaseAnalytics.Param.VALUE, it) }
                    } catch (e: Exception) {
                        // The exception is only logged here; view_item is still sent with the
                        // parameters set before the failure.
                        AppLogger.e(
                            e,
                            "Exception occurred while parsing properties map",
                        )
                    }
                }
            } else if (event ==
                AnalyticsEvent.ProductVariantAddedToCart.analyticsName
            ) {
                // Adding a variant to the cart becomes add_to_cart. It uses the same item layout
                // as view_item, plus quantity and variant fields.
                analytics.logEvent("add_to_cart") {
                    var value: Double? = null
                    try {
                        val cartPrice =
                            properties[PriceParam.analyticsName] as? Float
                        param(
                            FirebaseAnalytics.Param.ITEMS,
                            arrayOf(
                                Bundle().apply {
                                    val productId =
                                        properties[ProductIdParam.analyticsName] as? String
                                    val productName =
                                        properties[NameParam.analyticsName] as? String

                                    val productCategory =
                                        (properties[CategoryFilterParam.analyticsName] as? List<String>)
                                            ?.firstOrNull()
                                            ?: (
                                                properties[
                                                    CategoryFilterParam.analyticsName,
                                                ] as? String
                                            )

                                    val productVariantId =
                                        properties[VariantParam.analyticsName] as? String
                                    // Built with a string template, so a missing name or size
                                    // appears as the text null. For example, "Boot" with size "42"
                                    // gives "Boot - size 42", and with no size it gives "Boot -
                                    // size null".
                                    val productVariantName =
                                        "$productName - size ${properties[
                                            ProductSizeParam
                                                .analyticsName,
                                        ] as? String}"

                                    val brandId =
                                        properties[BrandIdParam.analyticsName] as? String
                                    val brandName =
                                        properties[BrandParam.analyticsName] as? String

                                    val regularPrice =
                                        properties[RegularPriceParam.analyticsName] as? Float
                                    val discountPrice =
                                        properties[ProductDiscountParam.analyticsName] as? Float

                                    val isPersonalised =
                                        properties[IsPersonalisedItemParam.analyticsName]
                                            as? Boolean

                                    putString(FirebaseAnalytics.Param.ITEM_ID, productId)
                                    putString(FirebaseAnalytics.Param.ITEM_NAME, productName)
                                    putString(
                                        FirebaseAnalytics.Param.ITEM_CATEGORY,
                                        productCategory,
                                    )
                                    putFloatNotNull(FirebaseAnalytics.Param.PRICE, cartPrice)
                                    // Quantity is always 1 per add_to_cart event, whatever the
                                    // properties contain.
                                    putLong(FirebaseAnalytics.Param.QUANTITY, 1L)
                                    // The variant id from VariantParam is sent under the SKU key.
                                    putString(
                                        "item_variant_sku",
                                        productVariantId,
                                    )
                                    putString(
                                        "item_variant_name",
                                        productVariantName,
                                    )
                                    putString("brand_id", brandId)
                                    putString("brand_name", brandName)
                                    putFloatNotNull(
                                        "retail_price",
                                        regularPrice,
                                    )
                                    putFloatNotNull(
                                        "discount_value",
                                        discountPrice,
                                    )
                                    putString("discount_type", DISCOUNT_TYPE)
                                    putBoolean("item_availability", true)
                                    if (isPersonalised != null) {
                                        putBoolean("is_personalised", isPersonalised)
                                    }
                                },
                            ),
                        )
                        putIfNotNull(
                            FirebaseAnalytics.Param.CURRENCY,
                            properties[CurrencyCodeParam.analyticsName] as? String,
                        )
                        // Same rule as view_item: value is set only when the cart price was a
                        // Float.
                        cartPrice?.let { value = it.toDoubleOrZero() }
                        value?.let { param(FirebaseAnalytics.Param.VALUE, it) }
                    } catch (e: Exception) {
                        AppLogger.e(
                            e,
                            "Exception occurred while parsing properties map",
                        )
                    }
                }
            } else if (event ==
                AnalyticsEvent.OrderCompleted.analyticsName
            ) {
                // A completed order becomes Firebase's purchase event. Unlike the events above, it
                // carries a list of line items taken from ProductsParam.
                analytics.logEvent(FirebaseAnalytics.Event.PURCHASE) {
                    var coupon: String? = null
                    try {
                        // ProductsParam must be a List of Maps, and each map becomes one item
                        // bundle. If it is missing or not a list, items is null and no items
                        // parameter is added. An exception while mapping stops the block before
                        // any order-level parameter is set.
                        val items =
                            (
                                properties[AnalyticsParam.ProductsParam.analyticsName]
                                    as? List<Map<String, Any?>>
                                )?.map {
                                    Bundle().apply {
                                        val productId =
                                            it[ProductIdParam.analyticsName] as? String
                                        val productName =
                                            it[NameParam.analyticsName] as? String

                                        // The category here is read only from a "category" list;
                                        // there is no plain-string fallback as there is for the
                                        // single-item events.
                                        val productCategory =
                                            (it["category"] as? List<String>)?.firstOrNull()

                                        // In line items the price must be a Double and the
                                        // quantity an Int, unlike the Float prices above. A Float
                                        // price is dropped, and with it discount_value.
                                        val productPriceValue =
                                            it[PriceParam.analyticsName] as? Double
                                        val productQuantity = it["quantity"] as? Int

                                        val productVariantId = it[SkuParam.analyticsName] as? String
                                        val productVariantName = it["variant"] as? String

                                        val brandId =
                                            it[BrandIdParam.analyticsName] as? String
                                        val brandName =
                                            it[BrandParam.analyticsName] as? String

                                        // The regular price is still expected as a Float, while
                                        // the line price is a Double.
                                        val productRegularPrice =
                                            it[RegularPriceParam.analyticsName] as? Float

                                        var retailPrice: Double? = null
                                        productRegularPrice?.let {
                                            retailPrice = it.toDoubleOrZero()
                                        }

                                        // Set only when both prices are present; Float minus
                                        // Double gives a Double. For example, a regular price of
                                        // 50f and a price of 40.0 give 10.0, and a price above the
                                        // regular one gives a negative value.
                                        var discountValue: Double? = null
                                        productPriceValue?.let { priceValue ->
                                            productRegularPrice?.let {
                                                discountValue = it - priceValue
                                            }
                                        }

                                        putString(
                                            FirebaseAnalytics.Param.ITEM_ID,
                                            productId,
                                        )
                                        putString(
                                            FirebaseAnalytics.Param.ITEM_NAME,
                                            productName,
                                        )
                                        putString(
                                            FirebaseAnalytics.Param.ITEM_CATEGORY,
                                            productCategory,
                                        )
                                        putDoubleNotNull(
                                            FirebaseAnalytics.Param.PRICE,
                                            productPriceValue,
                                        )
                                        // The Int quantity is widened to Long; when missing, the
                                        // key is left out.
                                        putLongNotNull(
                                            FirebaseAnalytics.Param.QUANTITY,
                                            productQuantity?.toLong(),
                                        )
                                        putString(
                                            "item_variant_sku",
                                            productVariantId,
                                        )
                                        putString(
                                            "item_variant_name",
                                            productVariantName,
                                        )
                                        putString(
                                            "brand_id",
                                            brandId,
                                        )
                                        putString(
                                            "brand_name",
                                            brandName,
                                        )
                                        putDoubleNotNull(
                                            "retail_price", retailPrice,
                                        )
                                        putDoubleNotNull(
                                            "discount_value",
                                            discountValue,
                                        )
                                        putString(
                                            "discount_type",
                                            DISCOUNT_TYPE,
                                        )
                                        putBoolean("item_availability", true)
                                    }
                                }?.toTypedArray()
                        // The same cart id is sent both as the transaction id here and as cart_id
                        // below.
                        putIfNotNull(
                            FirebaseAnalytics.Param.TRANSACTION_ID,
                            properties[CartIdParam.analyticsName] as? String,
                        )
                        // Order currency comes from CurrencyParam, not CurrencyCodeParam as in the
                        // single-item events.
                        putIfNotNull(
                            FirebaseAnalytics.Param.CURRENCY,
                            properties[AnalyticsParam.CurrencyParam.analyticsName] as? String,
                        )
                        (properties["totalPrice"] as? Double)?.let {
                            // totalPrice must be a Double; an Int total such as 100 fails the cast
                            // and value is left out. tax and shipping below follow the same rule.
                            param(FirebaseAnalytics.Param.VALUE, it)
                        }
                        (properties["tax"] as? Double)?.let {
                            param(FirebaseAnalytics.Param.TAX, it)
                        }
                        (properties["shipping"] as? Double)?.let {
                            param(FirebaseAnalytics.Param.SHIPPING, it)
                        }
                        // Each discount entry is stringified and joined with "|". For example,
                        // ["SPRING10", 5] gives "SPRING10|5"; a missing or non-list entry leaves
                        // coupon null and skipped.
                        val discounts = properties["discounts"] as? List<*>
                        coupon = discounts?.joinToString("|") { discount -> discount.toString() }
                        putIfNotNull(FirebaseAnalytics.Param.COUPON, coupon)
                        putIfNotNull(
                            "cart_id",
                            properties[CartIdParam.analyticsName] as? String,
                        )

                        // Payment status is always "success"; this event is sent only for
                        // completed orders.
                        param("order_payment_status", "success")
                        // Items are attached last, so a failure in any earlier order-level step
                        // leaves them off the event.
                        if (items != null) {
                            param(FirebaseAnalytics.Param.ITEMS, items)
                        }
                    } catch (e: Exception) {
                        AppLogger.e(
                            e,
                            "Exception occurred while parsing properties map",
                        )
                    }
                }
            } else if (event ==
                AnalyticsEvent.SignedUp.analyticsName
            ) {
                // Sign-up becomes user_register; all of its fields come from properties, except
                // one fallback below.
                analytics.logEvent(
                    "user_register",
                ) {
                    try {
                        putIfNotNull(
                            "authentication_method",
                            properties[AnalyticsParam.SignUpPlatformParam.analyticsName] as? String,
                        )
                        putIfNotNull(
                            "user_id",
                            properties[UserIdParam.analyticsName] as? String,
                        )
                        // When the event gives no user type, the type from the current-user stream
                        // is used.
                        putIfNotNull(
                            "user_type",
                            (properties[UserIdTypeParam.analyticsName] as? String)
                                ?: userType,
                        )
                        // The email is hashed with the same helper as the current-user stream, so
                        // eid_sha256 values match across events.
                        putIfNotNull(
                            "eid_sha256",
                            (properties[EmailParam.analyticsName] as? String)?.sha256Hex(),
                        )
                    } catch (e: Exception) {
                        AppLogger.e(
                            e,
                            "Exception occurred while parsing properties map",
                        )
                    }
                }
            } else if (event ==
                AnalyticsEvent.UserConsentUpdate
                    .analyticsName
            ) {
                // consent_status here comes from the event's own properties, not from the stored
                // preference that the getter reads.
                analytics.logEvent("user_consent_update") {
                    try {
                        putIfNotNull(
                            "consent_status",
                            properties[ConsentStatusParam.analyticsName] as? String,
                        )
                    } catch (e: Exception) {
                        AppLogger.e(
                            e,
                            "Exception occurred while parsing properties map",
                        )
                    }
                }
                // Pushes defaults again after a consent event, with the consent status now stored.
                updateDefaultParameters()
            } else if (event ==
                AnalyticsEvent.InstallAttribution
                    .analyticsName
            ) {
                // Attribution parameters are built in their own method, which has its own
                // try/catch.
                trackInstallAttribution(properties)
            } else {
                // This is reached only for a tracked name that matches none of the branches above.
                AppLogger.log(
                    "$event not logged to Firebase",
                )
            }
        }
    }

    /**
     * A non-null id replaces the Firebase user id, and a null id leaves it as it was. The
     * user_type and eid_sha256 user properties are written only when a type is present. This does
     * not change the fields that feed screen views and default parameters.
     */
    override fun logEcommerce(
        id: String?,
        properties: LinkedHashMap<String, Any?>,
    ) {
        id?.let(analytics::setUserId)

        val type = properties[UserIdTypeParam.analyticsName] as? String
        val email = properties[EmailParam.analyticsName] as? String
        val hashedId = email?.sha256Hex()
        if (type != null) {
            analytics.setUserProperty("user_type", type)
            // When no email is present, hashedId is null; Firebase treats a null user-property
            // value as removing that property.
            analytics.setUserProperty("eid_sha256", hashedId)
        }
    }

    /**
     * Builds campaign_details. Source, medium and campaign are always sent, with a missing or
     * non-string value turned into empty text by orEmpty; term and content are added only when
     * present.
     */
    private fun trackInstallAttribution(properties: LinkedHashMap<String, Any?>) {
        analytics.logEvent("campaign_details") {
            try {
                param(
                    FirebaseAnalytics.Param.SOURCE,
                    (properties["source"] as? String).orEmpty(),
                )
                param(
                    FirebaseAnalytics.Param.MEDIUM,
                    (properties["medium"] as? String).orEmpty(),
                )
                param(
                    FirebaseAnalytics.Param.CAMPAIGN,
                    (properties["campaign"] as? String).orEmpty(),
                )
                putIfNotNull(
                    FirebaseAnalytics.Param.TERM,
                    properties["term"] as? String,
                )
                putIfNotNull(
                    FirebaseAnalytics.Param.CONTENT,
                    properties["content"] as? String,
                )
            } catch (e: Exception) {
                AppLogger.e(
                    e,
                    "Exception occurred while parsing properties map",
                )
            }
        }
    }

    // A user with a non-blank member id counts as a member
    private fun User.resolveUserType(): String =
        if (!memberId.isNullOrBlank()) "member" else "user"

    /**
     * Called from the user stream, from the installation-id callback and after a consent event.
     * Each call builds the whole bundle from the current field values, so the latest call decides
     * what every later event carries by default.
     */
    private fun updateDefaultParameters() {
        analytics.setDefaultEventParameters(
            Bundle().apply {
                putString("platform", "app")
                putString("environment", "release")

                putString("app_device_uuid", deviceUuid)
                putString("app_platform_type", "android")
                putString("app_version", "2.80.0")
                // The API level is sent as an int here, whereas the sdk_version user property
                // holds the same number as text.
                putInt("app_platform_version", Build.VERSION.SDK_INT)

                // Null fields are stored as null bundle entries, not left out as putIfNotNull does
                // for event parameters.
                putString("user_id", userId)
                putString("user_type", userType)
                putString("eid_sha256", eidSha256)
                putString("consent_status", consentStatus)
            },
        )
    }

    /**
     * Clears data on the device and the Firebase user id. The cached userId, userType, eidSha256
     * and deviceUuid fields are not cleared; defaults change only when the user stream next emits.
     */
    override fun reset() {
        analytics.resetAnalyticsData()
        analytics.setUserId(null)
    }

    /**
     * Constant and null-skipping helpers shared by all the event builders.
     */
    private companion object {
        /**
         * Sent as discount_type on every item of every commerce event.
         */
        const val DISCOUNT_TYPE = "absolute"

        /**
         * Event-level counterpart of the Bundle helpers: a null value leaves the parameter out
         * instead of storing null.
         */
        fun ParametersBuilder.putIfNotNull(
            paramName: String,
            value: String?,
        ) {
            value?.let { param(paramName, it) }
        }

        /**
         * Unlike putString on item bundles, a null Float leaves the key out entirely.
         */
        fun Bundle.putFloatNotNull(
            paramName: String,
            value: Float?,
        ) {
            value?.let { putFloat(paramName, it) }
        }

        /**
         * A null quantity leaves the key out, as for the Float helper.
         */
        fun Bundle.putLongNotNull(
            paramName: String,
            value: Long?,
        ) {
            value?.let { putLong(paramName, it) }
        }

        /**
         * Used for purchase line items, whose prices are Doubles.
         */
        fun Bundle.putDoubleNotNull(
            paramName: String,
            value: Double?,
        ) {
            value?.let { putDouble(paramName, it) }
        }

        /**
         * Hashes the string's UTF-8 bytes and prints each of the 32 digest bytes as two lowercase
         * hex digits, giving 64 characters. For a Byte, %x prints the unsigned form, so -1 becomes
         * "ff". Any exception is caught by runCatching, and the result is then null.
         */
        fun String.sha256Hex() = runCatching {
            MessageDigest.getInstance("SHA-256")
                .digest(toByteArray())
                .joinToString(separator = "") { byte: Byte -> "%02x".format(byte) }
        }
        .getOrNull()
    }
}
