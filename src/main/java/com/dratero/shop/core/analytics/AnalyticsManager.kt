/*
 * Collects analytics events from the app, turns parameters keyed by AnalyticsParam into
 * string-keyed maps, and forwards them to each AnalyticsTracker in the injected set. Three tracker
 * calls are used: screen views go to logEvent, named events go through sendEvent to
 * logUserProperty, and user-level data goes through dispatch to logEcommerce. All three paths pass
 * through withCommonParameters, which adds screen, country and language values the caller left
 * out. The screen name comes from currentScreenName, which trackScreenView updates, so events sent
 * after a screen view report that screen. Marketing consent is kept in shared preferences and
 * mirrored to Firebase consent settings.
 */
package com.dratero.shop.core.analytics

import android.content.Context
import android.content.SharedPreferences
import analytics.AnalyticsTracker
import app.di.UserComponentProvider
import app.shop.AppPreferences
import app.repository.AccountRepository
import app.home2.PromotionTrackingData
import promotion.toTrackingMap
import app.remoteconfig.LanguageManager
import app.remoteconfig.JsonConfig.jsonSerializer as appJson
import remoteconfig.toMap
import app.search.model.SearchResultsData as SearchResults
import app.search.model.brandSuggestions
import app.search.model.categorySuggestions
import app.search.model.collectionSuggestions
import app.search.model.toProductShortData
import util.MapMapper
import analytics2.CategoriesReturnedParam
import analytics2.CollectionsReturnedParam
import analytics2.ProductsReturnedParam
import analytics2.ConsentStatusParam
import analytics2.ItemsCountParam
import analytics2.SearchResultProductsParam
import analytics2.QueryParam
import analytics2.ItemTypeParam
import analytics2.CartType
import analytics2.EmailParam
import analytics2.GenderParam
import analytics2.UserIdParam
import analytics2.NameParam
import params.LoggedInParam
import params.UserTypeParam
import params.ProductParam
import analytics2.SearchResultBrandsParam
import analytics2.SearchResultCategoriesParam
import analytics2.SearchResultCollectionsParam
import analytics2.NumBrandsReturnedParam
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.setConsent
import com.dratero.shop.core.model.UserGenderType
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.toAnalyticsMap
import kotlinx.serialization.json.encodeToJsonElement

/**
 * Language and currency are read from userSettings at call time, so a language change shows up in
 * the next event without rebuilding this object.
 */
class AnalyticsManager(
    private val context: Context,
    val trackers: Set<AnalyticsTracker>,
    private val userSettings: LanguageManager,
    private val sessionInfo: AccountRepository,
    private val profileStore: UserComponentProvider,
    private val appPreferences: AppPreferences
) {
    /**
     * Null until the first trackScreenView; while null, withCommonParameters leaves both screen
     * keys out, because computeIfAbsent records no entry when the computed value is null.
     */
    var currentScreenName: String? = null

    // Adds the parameters every event carries, unless the caller already set them
    fun withCommonParameters(parameters: Map<String, Any?>?): LinkedHashMap<String, Any?> {
        // Copies into a new LinkedHashMap so the caller's map is left untouched and its keys keep
        // their order ahead of the added ones; a null map gives an empty start.
        val result = LinkedHashMap(parameters ?: emptyMap())

        with(AnalyticsParam.ScreenNameParam.analyticsName) {
            // Java's computeIfAbsent also treats a key mapped to null as absent, so a caller that
            // passes a null screen name gets the current one instead.
            result.computeIfAbsent(this) { currentScreenName }
        }
        with(AnalyticsParam.SelectedCountryParam.analyticsName) {
            // Country and language come from the same locale; a locale of en-GB would give country
            // GB and language en.
            result.computeIfAbsent(this) { userSettings.language.locale.country }
        }
        with(AnalyticsParam.AppLanguageParam.analyticsName) {
            result.computeIfAbsent(this) { userSettings.language.locale.language }
        }
        with(AnalyticsParam.ScreenParam.analyticsName) {
            result.computeIfAbsent(this) { currentScreenName }
        }
        return result
    }

    fun trackWithParams(userId: String?, parameters: Map<AnalyticsParam, Any?>) {
        // Only the keys change and values pass through unchanged; dispatch is called with isMember
        // false, so the user type depends on userId alone.
        val params = parameters.mapKeys { it.key.analyticsName }

        dispatch(userId, params, false)
    }

    /**
     * Unlike withCommonParameters, the four values set here overwrite whatever the caller passed;
     * the common defaults then fill any gaps, and the map goes to logEcommerce on each tracker.
     */
    fun dispatch(userId: String?, params: Map<String, Any?>, isMember: Boolean) {
        val parameters = params.toMutableMap()

        with(UserTypeParam.analyticsName) {
            // Gives "user" only for a non-member with no id; isMember false with userId "42" still
            // gives "member".
            parameters[this] = if (!isMember && userId == null) "user" else "member"
        }
        with(userSettings.language) {
            with(AnalyticsParam.SelectedLanguageParam.analyticsName) {
                parameters[this] = locale.toLanguageTag()
            }
            with(AnalyticsParam.SelectedCurrencyParam.analyticsName) {
                parameters[this] = currency.code
            }
        }

        with(LoggedInParam.analyticsName) {
            // Login state is read from sessionInfo when the event is sent, not when it was built.
            parameters[this] = this@AnalyticsManager.sessionInfo.isLoggedIn()
        }

        val params1 = withCommonParameters(parameters)
        trackers.forEach { it.logEcommerce(userId, params1) }
    }

    fun trackCarouselItemSelected(data: CarouselItemSelectedAnalyticsData?, carouselData: CarouselAnalyticsData, product: ProductShortData?, maps: Map<AnalyticsParam, Any?>?) {
        val param = LinkedHashMap<String, Any?>()
        // Each serialization has its own try, so a failing one is logged at debug level and
        // skipped while the rest of the event still goes out.
        try {
            param.putAll(appJson.encodeToJsonElement(data).toMap())
        } catch (e: Exception) {
            timber.log.Timber.d(e)
        }
        try {
            // Added after data, so any key that both objects produce takes the carousel's value.
            param.putAll(appJson.encodeToJsonElement(carouselData).toMap())
        } catch (e: Exception) {
            timber.log.Timber.d(e)
        }
        if (product != null) {
            // The product goes in as one nested map under a single key, with its own keys
            // converted to analytics names.
            param[ProductParam.analyticsName] = product.toAnalyticsMap().mapKeys { it.key.analyticsName }
        }
        maps?.let {

            // Caller extras go in last and override both serialized objects and the product entry
            // on shared keys.
            param.putAll(it.mapKeys { it.key.analyticsName })
        }

        sendEvent(AnalyticsEvent.CarouselItemSelected.analyticsName, MapMapper(param))
    }

    /**
     * Follows the same merge order as trackCarouselItemSelected but has no per-item data to
     * serialize.
     */
    fun trackCarouselViewAllSelected(carouselData: CarouselAnalyticsData, product: ProductShortData?, maps: MutableMap<AnalyticsParam, Any?>?) {
        val params = LinkedHashMap<String, Any?>()
        try {
            params.putAll(appJson.encodeToJsonElement(carouselData).toMap())
        } catch (e: Exception) {
            timber.log.Timber.d(e)
        }
        if (product != null) {
            params[ProductParam.analyticsName] = product.toAnalyticsMap().mapKeys { it.key.analyticsName }
        }
        maps?.let {

            params.putAll(it.mapKeys { it.key.analyticsName })
        }

        sendEvent(AnalyticsEvent.CarouselViewAllSelected.analyticsName, MapMapper(params))
    }

    /**
     * With the defaults, a view can be tracked from carousel data alone.
     */
    fun trackCarouselViewed(data: CarouselViewedAnalyticsData?, carouselData: CarouselAnalyticsData, product: ProductShortData? = null, maps: Map<AnalyticsParam, Any?>? = null) {
        val param = LinkedHashMap<String, Any?>()
        try {
            param.putAll(appJson.encodeToJsonElement(data).toMap())
        } catch (e: Exception) {
            timber.log.Timber.d(e)
        }
        try {
            param.putAll(appJson.encodeToJsonElement(carouselData).toMap())
        } catch (e: Exception) {
            timber.log.Timber.d(e)
        }
        if (product != null) {
            param[ProductParam.analyticsName] = product.toAnalyticsMap().mapKeys { it.key.analyticsName }
        }
        maps?.let {

            param.putAll(it.mapKeys { it.key.analyticsName })
        }

        sendEvent(AnalyticsEvent.CarouselViewed.analyticsName, MapMapper(param))
    }

    fun trackEvent(event: AnalyticsEvent) {
        trackEventWithParams(event, null)
    }

    /** [trackEventWithParams] and [trackOrderEvent] under the names that most callers use. */
    fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) = trackEventWithParams(event, params)

    fun trackEvent(event: AnalyticsEvent, query: String?, results: SearchResults?, params: Map<AnalyticsParam, Any?>) =
        trackOrderEvent(event, query, results, params)

    fun logEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>? = null) = trackEventWithParams(event, params)

    fun trackEventWithParams(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>?) {
        val analyticsParms = params?.mapKeys { it.key.analyticsName }
        sendEvent(event.analyticsName, analyticsParms)
    }

    fun trackProductOutOfStock(product: ProductShortData, parameters: Map<AnalyticsParam, Any?>) {
        val event = AnalyticsEvent.ProductOutOfStock
        // Product fields form the base and caller parameters with the same key replace them; keys
        // stay as AnalyticsParam until trackEventWithParams converts them.
        val analyticsParams = product.toAnalyticsMap().toMutableMap()

        if (parameters.isNotEmpty()) {
            analyticsParams.putAll(parameters)
        }
        trackEventWithParams(event, MapMapper(analyticsParams))
    }

    fun trackProductClicked(product: ProductShortData, maps: Map<AnalyticsParam, Any?>) {
        val productMap = product.toAnalyticsMap()
        // On a shared key the value from maps wins, because the right-hand map of + takes
        // precedence.
        val params = productMap + maps

        sendEvent(AnalyticsEvent.ProductClicked.analyticsName, params.mapKeys { it.key.analyticsName })
    }

    fun trackProductListViewed(products: ArrayList<ProductShortData>, maps: Map<AnalyticsParam, Any?>) {
        val params = maps.mapKeys { it.key.analyticsName }.toMutableMap()
        val productsMapKey = AnalyticsParam.ProductsParam.analyticsName
        val productsCount = ItemsCountParam.analyticsName

        // Positions start at 1 in full-list order, and null values are dropped from each product
        // map.
        params[productsMapKey] = products.mapIndexed { index, product ->
            val analyticsMap = product.toAnalyticsMap().toMutableMap()
            analyticsMap[AnalyticsParam.PositionParam] = (index + 1)
            analyticsMap.filterValues { it != null }
                .map { it1 -> it1.key.analyticsName to it1.value }
                .toMap()
        }.takeLast(10).toTypedArray()
        // The count covers the whole list even though only the last 10 entries are sent; with 12
        // products, the array holds positions 3 to 12 and the count is 12.
        params[productsCount] = products.size

        val currentProductParam = AnalyticsParam.CurrentProductParam.analyticsName
        // Null when the list is empty.
        params[currentProductParam] = products.lastOrNull()?.productId

        sendEvent(AnalyticsEvent.ProductListViewed.analyticsName, params)
    }

    fun trackPromotionClicked(promo: PromotionTrackingData) {
        val map = promo.toTrackingMap().mapKeys { it.key.analyticsName }
        sendEvent(AnalyticsEvent.ClickedPromotion.analyticsName, map)
    }

    fun trackPromotionViewed(promo: PromotionTrackingData) {
        val map = promo.toTrackingMap().mapKeys { it.key.analyticsName }
        sendEvent(AnalyticsEvent.ViewedPromotion.analyticsName, map)
    }

    fun trackOrderEvent(event: AnalyticsEvent, query: String?, results: SearchResults?, parameters: Map<AnalyticsParam, Any?>) {
        val eventParams = LinkedHashMap<AnalyticsParam, Any?>()
        // Counts default to 0 and lists to empty when a suggestion group is null; with results
        // null, none of these keys are set at all.
        results?.let {
            eventParams[NumBrandsReturnedParam] = results.brandSuggestions()?.size ?: 0
            eventParams[CategoriesReturnedParam] = results.categorySuggestions()?.size ?: 0
            eventParams[CollectionsReturnedParam] = results.collectionSuggestions()?.size ?: 0
            eventParams[ProductsReturnedParam] = results.products?.size ?: 0
            eventParams[SearchResultBrandsParam] = results.brandSuggestions()?.map { it.name } ?: emptyList<Any?>()
            eventParams[SearchResultCategoriesParam] = results.categorySuggestions()?.map { it.name } ?: emptyList<Any?>()
            eventParams[SearchResultCollectionsParam] = results.collectionSuggestions()?.map { it.id } ?: emptyList<Any?>()
            // Each product is converted to short data and given a 1-based position before its keys
            // are converted.
            eventParams[SearchResultProductsParam] = results.products?.mapIndexed { index, product ->
                val productMap = product.toProductShortData().toAnalyticsMap().toMutableMap()
                productMap[AnalyticsParam.PositionParam] = index + 1
                productMap.mapKeys { it.key.analyticsName }
            } ?: emptyList<Any?>()
        }

        // Caller parameters go in after the result data, so they can override the counts and
        // lists.
        eventParams.putAll(parameters)
        // Set last, so the query is always present, even as null, and replaces any QueryParam the
        // caller passed.
        eventParams[QueryParam] = query
        val params = eventParams.mapKeys { it.key.analyticsName }

        sendEvent(event.analyticsName, params)
    }

    /**
     * Sends two things: user-level data through trackWithParams to logEcommerce, then the SignedIn
     * event through sendEvent to logUserProperty.
     */
    fun trackSignIn(id: String?, email: String, gender: UserGenderType, platform: AnalyticsAuthPlatform) {
        val language = userSettings.language
        val params = mapOf(
            AnalyticsParam.AuthPlatformParam to platform.code,
            GenderParam to gender.code,
            EmailParam to email,
            AnalyticsParam.SelectedCurrencyParam to language.currency.code,
            AnalyticsParam.SelectedLanguageParam to language.locale.toLanguageTag()
        )
        // The currency and language given here are overwritten in dispatch with the same
        // userSettings values.
        trackWithParams(id, params)

        val signInParams = mapOf(
            AnalyticsParam.AuthPlatformParam to platform.code,
            UserIdParam to id,
            EmailParam to email,
            AnalyticsParam.LocationParam to "default",
        )

        trackEventWithParams(AnalyticsEvent.SignedIn, signInParams)
    }

    /**
     * Follows trackSignIn's two-step order, adding the name and using SignUpPlatformParam for the
     * platform.
     */
    fun trackSignUp(id: String?, email: String, name: String?, gender: UserGenderType, platform: AnalyticsAuthPlatform) {
        val language = userSettings.language
        val params = mapOf(
            AnalyticsParam.SignUpPlatformParam to platform.code,
            EmailParam to email,
            NameParam to name,
            GenderParam to gender.code,
            AnalyticsParam.SelectedCurrencyParam to language.currency.code,
            AnalyticsParam.SelectedLanguageParam to language.locale.toLanguageTag()
        )
        trackWithParams(id, params)

        val signInParams = mapOf(
            AnalyticsParam.SignUpPlatformParam to platform.code,
            UserIdParam to id,
            EmailParam to email,
            AnalyticsParam.LocationParam to "default",
        )

        trackEventWithParams(AnalyticsEvent.SignedUp, signInParams)
    }

    fun trackTopBarButtonSelected(type: CartType, fromScreen: AnalyticsScreen?) {
        // Null when fromScreen is null; ScreenParam then maps to null, and withCommonParameters
        // replaces it with currentScreenName.
        val screen = fromScreen?.analyticsName
        val params: Map<AnalyticsParam, Any?> = mapOf(AnalyticsParam.ScreenParam to screen)
        // The inbox type fires two events, InboxButtonClicked first and then TopBarButtonSelected;
        // every other type fires only the second.
        if (type == CartType.Inbox) {
            trackEventWithParams(AnalyticsEvent.InboxButtonClicked, params)
        }

        trackEventWithParams(AnalyticsEvent.TopBarButtonSelected, params + (ItemTypeParam to type.value))
    }

    /** [trackTopBarButtonSelected] under the name that the search tab's inbox button uses. */
    fun trackClick(type: CartType, fromScreen: AnalyticsScreen?) = trackTopBarButtonSelected(type, fromScreen)

    /**
     * Read on each access rather than stored, so it follows whatever appPreferences currently
     * returns.
     */
    private val preferences: SharedPreferences
        get() = appPreferences.preferences

    // True when marketing consent is stored as granted, or, when none is stored, the older combined consent was granted
    var isTrackingAllowed : Boolean
        get() = if (preferences.contains("TRACKING_CONSENT_MARKETING")) preferences.getBoolean("TRACKING_CONSENT_MARKETING", false) else
                (preferences.contains("TRACKING_CONSENT_MARKETING_AND_ANALYTICS") &&
                        preferences.getBoolean("TRACKING_CONSENT_MARKETING_AND_ANALYTICS", false))
        set(isTracking) {
            // Writing the flag updates Firebase consent, stores the choice, and reports the change
            // as an event, in that order.
            val consentStatus = if (isTracking) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            val firebaseAnalytics = Firebase.analytics
            firebaseAnalytics.setConsent {
                // Analytics storage is granted whatever the flag is; only the three ad-related
                // settings follow it.
                analyticsStorage = FirebaseAnalytics.ConsentStatus.GRANTED
                adStorage = consentStatus
                adUserData = consentStatus
                adPersonalization = consentStatus
            }

            with (preferences.edit()) {
                // Only the marketing key is written, so once it is set the getter no longer reads
                // the combined key.
                putBoolean("TRACKING_CONSENT_MARKETING", isTracking)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the getter sees the new value straight away.
                apply()
            }
            // Lists the granted categories separated by "||"; marketing is included only when
            // tracking is allowed.
            val value = if (isTracking) "analytics||marketing||personalisation" else "analytics||personalisation"
            sendEvent(AnalyticsEvent.UserConsentUpdate.analyticsName, mapOf(ConsentStatusParam.analyticsName to value))
        }

    fun trackScreenView(screenName: String, screenInfo: Map<AnalyticsParam, Any?>?) {
        // Set before parameters are built, so this view and later events report this screen; a
        // screen name already present in screenInfo is kept, since computeIfAbsent does not
        // replace it.
        currentScreenName = screenName

        val parameters = withCommonParameters(screenInfo?.mapKeys { it.key.analyticsName })
        // Screen views go to logEvent, other events to logUserProperty and user data to logEcommerce.
        trackers.forEach { it.logEvent(screenName, parameters) }
    }

    // Screens report their views under this name too.
    fun trackScreen(screenName: String, screenInfo: Map<AnalyticsParam, Any?>?) = trackScreenView(screenName, screenInfo)

    fun sendEvent(eventName: String?, parameters: Map<String, Any?>?) {
        // A null event name sends nothing to any tracker.
        val params = withCommonParameters(parameters)
        if (eventName == null) return
        trackers.forEach { it.logUserProperty(eventName, params) }
    }
}
