package analytics

import analytics2.BrandIdParam
import analytics2.CartIdParam
import analytics2.CurrencyCodeParam
import analytics2.PriceParam
import analytics2.ProductIdParam
import analytics2.QueryParam
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam

/** The BillyPix event class of each app event that BillyPix knows by its own name. */
class AnalyticsEventNameMapping {
    val value: Map<String, String> = mapOf(
        AnalyticsEvent.ProductViewed.analyticsName to "product_view",
        AnalyticsEvent.ProductVariantAddedToCart.analyticsName to "add_to_cart",
        AnalyticsEvent.ProductVariantRemovedFromCart.analyticsName to "remove_from_cart",
        AnalyticsEvent.CheckoutStarted.analyticsName to "checkout",
        AnalyticsEvent.OrderCompleted.analyticsName to "purchase",
        AnalyticsEvent.ProductsSearched.analyticsName to "search",
        AnalyticsEvent.SignedUp.analyticsName to "sign_up",
        AnalyticsEvent.SignedIn.analyticsName to "login",
    )
}

/** The BillyPix property name of each app parameter that BillyPix knows by its own name. */
class AnalyticsParamsKeysMapping {
    val value: Map<String, String> = mapOf(
        ProductIdParam.analyticsName to "product_id",
        BrandIdParam.analyticsName to "brand_id",
        PriceParam.analyticsName to "price",
        CurrencyCodeParam.analyticsName to "currency",
        CartIdParam.analyticsName to "order_id",
        QueryParam.analyticsName to "search_term",
        AnalyticsParam.ScreenParam.analyticsName to "page_name",
    )
}

/** The only keys that BillyPix is sent: the page, the event class, the user and the mapped properties. */
class AnalyticsAllowedKeys {
    val value: Set<String> = setOf("page_name", "class_name", "user_id") + AnalyticsParamsKeysMapping().value.values
}
