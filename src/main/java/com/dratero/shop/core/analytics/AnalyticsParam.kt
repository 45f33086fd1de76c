/*
 * Defines the parameter keys attached to analytics events, each a singleton object carrying the
 * string sent as the key. Most later objects reuse an earlier object's analyticsName, so several
 * objects send the same key, while others add new keys. ParamValueMappings groups fixed key and
 * value pairs for filter and sort events, built from this class's keys and from parameter objects
 * in the analytics2 package. The companion exposes that group again under the name FilterType.
 */
package com.dratero.shop.core.analytics

import androidx.annotation.Keep
import analytics2.BrandParam
import analytics2.CategoryParam
import analytics2.ColorParam2
import analytics2.ConsciousScoreParam
import analytics2.DiscountParam2
import analytics2.PatternParam
import analytics2.SizeParam

/**
 * Kept from code shrinking so the objects and their names survive in release builds.
 */
@Keep
abstract class AnalyticsParam(val analyticsName: String) {
    /**
     * Each subclass is a singleton, and since AnalyticsParam does not override equals, two objects
     * compare unequal even when their analyticsName strings match.
     */
    object AbTestIdParam : AnalyticsParam("ab_test_id")

    object IndexUsedParam : AnalyticsParam("index_used")

    object AbTestVariantIdParam : AnalyticsParam("ab_test_variant_id")

    object AlgoliaPersonalisationParam : AnalyticsParam("algolia_personalisation")

    object AppInstanceIdParam : AnalyticsParam("app_instance_id")

    object BrandsParam : AnalyticsParam("brands")

    object CategorySlugParam : AnalyticsParam("category_slug")

    object CurrencyParam : AnalyticsParam("currency")

    object DefaultSortByParam : AnalyticsParam("default_sort_by")

    object EngagementTypeParam : AnalyticsParam("engagement_type")

    object FilterTypeParam : AnalyticsParam(analyticsName = "filter_type")

    object FiltersParam : AnalyticsParam("filters")

    object IndexParam : AnalyticsParam("index")

    object SegmentIdParam : AnalyticsParam("segment_id")

    object NameParam : AnalyticsParam("name")

    object LanguageParam : AnalyticsParam("language")

    object NumItemsPerLoadParam : AnalyticsParam("num_items_per_load")

    object LocationParam : AnalyticsParam("location")

    object NewLanguageParam : AnalyticsParam("new_language")

    object OffsetParam : AnalyticsParam("offset")

    object OldLanguageParam : AnalyticsParam("old_language")

    object PositionParam : AnalyticsParam("position")

    object ProductsParam : AnalyticsParam("products")

    /**
     * This key is sent in camel case, queryID, unlike the snake case of the other keys.
     */
    object QueryIdParam : AnalyticsParam("queryID")

    object RequestSourceParam : AnalyticsParam("request_source")

    object ScreenParam : AnalyticsParam("screen")

    object SelectedCountryParam : AnalyticsParam("selected_country")

    object SelectedCurrencyParam : AnalyticsParam("selected_currency")

    object SelectedLanguageParam : AnalyticsParam("selected_language")

    object ShopTypeParam : AnalyticsParam("shop_type")

    object SignInPlatformParam : AnalyticsParam("sign_in_platform")

    object SignOutMethodParam : AnalyticsParam("sign_out_method")

    object SignUpPlatformParam : AnalyticsParam("sign_up_platform")

    object SortsParam : AnalyticsParam("sorts")

    object NumItemsTotalListParam : AnalyticsParam("num_items_total_list")

    object TypeParam : AnalyticsParam("type")

    object UrlParam : AnalyticsParam("url")

    object ValidLinkParam : AnalyticsParam("valid_link")

    object ValueParam : AnalyticsParam("value")

    object ScreenNameParam : AnalyticsParam("screen_name")

    object AppLanguageParam : AnalyticsParam("app_language")

    object CurrentProductParam : AnalyticsParam("current_product")

    object ItemsPerPageParam : AnalyticsParam("items_per_page")

    object OnboardingStageParam : AnalyticsParam("onboarding_stage")

    // Names that other callers use for keys above
    object AuthPlatformParam : AnalyticsParam(SignInPlatformParam.analyticsName)

    /**
     * AuthPlatform, AuthPlatformParam and SignInPlatformParam all send sign_in_platform, yet a map
     * keyed by these objects holds them as three separate entries.
     */
    object AuthPlatform : AnalyticsParam(SignInPlatformParam.analyticsName)

    object AppInstanceId : AnalyticsParam(AppInstanceIdParam.analyticsName)

    object ScreenName : AnalyticsParam(ScreenNameParam.analyticsName)

    object Screen : AnalyticsParam(ScreenParam.analyticsName)

    /**
     * Screen and SCREEN both send the same string as ScreenParam.
     */
    object SCREEN : AnalyticsParam(ScreenParam.analyticsName)

    /**
     * Method sends the sign_out_method key, not a key of its own.
     */
    object Method : AnalyticsParam(SignOutMethodParam.analyticsName)

    object Currency : AnalyticsParam(CurrencyParam.analyticsName)

    object Index : AnalyticsParam(IndexParam.analyticsName)

    object Position : AnalyticsParam(PositionParam.analyticsName)

    object Products : AnalyticsParam(ProductsParam.analyticsName)

    object QueryId : AnalyticsParam(QueryIdParam.analyticsName)

    object ShopType : AnalyticsParam(ShopTypeParam.analyticsName)

    /**
     * SHOP and ShopType both send shop_type.
     */
    object SHOP : AnalyticsParam(ShopTypeParam.analyticsName)

    object Url : AnalyticsParam(UrlParam.analyticsName)

    /**
     * FilterBy sends filter_type, not a key named after itself.
     */
    object FilterBy : AnalyticsParam(FilterTypeParam.analyticsName)

    /**
     * From here on, objects built from a string literal define keys found nowhere earlier; the
     * others copy a key defined just before them.
     */
    object ListId : AnalyticsParam("list_id")

    object ListName : AnalyticsParam("list_name")

    object BrandId : AnalyticsParam("brand_id")

    object BRAND_ID : AnalyticsParam(BrandId.analyticsName)

    object BrandTitle : AnalyticsParam("brand_title")

    /**
     * brand_name is a different key from brand_title, so BRAND_NAME and BrandTitle report under
     * different names.
     */
    object BRAND_NAME : AnalyticsParam("brand_name")

    object BrandsCount : AnalyticsParam("brands_count")

    object Brands_count : AnalyticsParam(BrandsCount.analyticsName)

    object CATEGORY_ID : AnalyticsParam("category_id")

    object DepartmentId : AnalyticsParam("department_id")

    object DepartmentName : AnalyticsParam("department_name")

    object EngagementTime : AnalyticsParam("engagement_time")

    object APPLIED_FILTERS : AnalyticsParam("applied_filters")

    object FILTER_TYPES : AnalyticsParam("filter_types")

    object FILTER_VALUES : AnalyticsParam("filter_values")

    object Gender : AnalyticsParam("gender")

    object ORDER_POSITION : AnalyticsParam("order_position")

    object ProductUrl : AnalyticsParam("product_url")

    object RESULTS_COUNT : AnalyticsParam("results_count")

    object SEARCH_TYPE : AnalyticsParam("search_type")

    object Referrer : AnalyticsParam("referrer")

    object ReferrerCategory : AnalyticsParam("referrer_category")

    object RegionCode : AnalyticsParam("region_code")

    object Tag : AnalyticsParam("tag")

    companion object {
        // The filter value pairs, under the name that filter callers use
        @JvmField
        val FilterType = ParamValueMappings
    }

    /**
     * Each pair holds a key first and a value second; building a map from several pairs that share
     * the type key keeps only one of them.
     */
    object ParamValueMappings {
        /**
         * Most pairs use the type key with a value taken from another parameter's analyticsName,
         * so the value changes if that name changes.
         */
        val typeToPrimaryMapping = Pair(TypeParam.analyticsName, CategoryParam.category.analyticsName)
        val typeToValueMapping = Pair(TypeParam.analyticsName, BrandParam.BRAND.analyticsName)
        val typeToSecondaryMapping = Pair(TypeParam.analyticsName, SizeParam.size.analyticsName)
        val typeToTertiaryMapping = Pair(TypeParam.analyticsName, ColorParam2.color.analyticsName)
        val typeToQuaternaryMapping = Pair(TypeParam.analyticsName, PatternParam.pattern.analyticsName)
        val typeToQuinaryMapping = Pair(TypeParam.analyticsName, ConsciousScoreParam.consciousScore.analyticsName)
        /**
         * The price, segment and sort pairs use string literals as values instead of other
         * parameters' names.
         */
        val minPriceMapping = Pair(TypeParam.analyticsName, "min_price")
        val maxPriceMapping = Pair(TypeParam.analyticsName, "max_price")
        val segmentMapping = Pair(TypeParam.analyticsName, "segment")
        val typeToSenaryMapping = Pair(TypeParam.analyticsName, DiscountParam2.discount.analyticsName)
        val popularitySortMapping = Pair(TypeParam.analyticsName, "popularity")
        val newSortMapping = Pair(TypeParam.analyticsName, "new")
        val newDiscountSortMapping = Pair(TypeParam.analyticsName, "new_discount")
        val priceSortMapping = Pair(TypeParam.analyticsName, "price")
        /**
         * The two direction pairs use the value key, not type, so they can sit in one map beside a
         * type pair without replacing it.
         */
        val ascendingSortMapping = Pair(ValueParam.analyticsName, "asc")
        val descendingSortMapping = Pair(ValueParam.analyticsName, "desc")
    }
}
