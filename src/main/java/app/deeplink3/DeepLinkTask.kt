/*
 * Backs two deferred streams behind one Supplier, chosen by kind. Kind 0 takes a router and a Uri,
 * reports the opening and then either routes the link or stores it. Any other kind takes optional
 * query-param filters and a ProductCatalogFilterInteractor, and saves or clears the interactor's
 * filters. get returns a Single of Boolean for kind 0 and a Completable otherwise, so callers must
 * cast to match the kind.
 */
package app.deeplink3

import android.net.Uri
import app.brands3.FirstCategoryPageIdMapper
import app.brands3.FirstPageIdMapper
import app.brands3.ProductCatalogFilterInteractor
import app.home2.DeepLinkFiltersData
import app.home2.DeepLinkQueryParamsData
import app.util.MapConverter
import analytics.BillyPixTracker
import com.pelveria.billypix.BillyPix
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.kotlin.Singles
import java.util.Optional

// Kind 0 tracks and handles a deep link; any other kind applies deep-link filters.
class DeepLinkTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Supplier<Any> {
    override fun get(): Any = when (kind) {
        0 -> {
            val router = first as DeepLinkRouter
            val uri = second as Uri
            // The event is sent whether or not the link can be handled; this value only fills its
            // valid-link entry.
            val canHandle = router.deepLinks.canHandle(uri)
            val analytics = router.analyticsManager
            if (analytics.trackers.any { it is BillyPixTracker }) {
                BillyPix.handleURLOpen(uri.toString(), "intent")
            }
            // Extract query parameters from URI
            val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
            // Build the analytics payload: url + whether the link can be handled
            val pairs = ArrayList<Pair<String, Any?>>(2)
            pairs.add(Pair(AnalyticsParam.UrlParam.analyticsName, uri.toString()))
            pairs.add(Pair(AnalyticsParam.ValidLinkParam.analyticsName, canHandle))
            val standardized = mapOf(*pairs.toTypedArray())
            // Query parameters are added after the two fixed entries, so a parameter named like
            // either entry replaces it. For ?a=1&a=2 the map gets a mapped to 1, the first value.
            val finalParams = standardized + MapConverter.toLinkedHashMap(params)
            analytics.sendEvent(AnalyticsEvent.DeepLinkOpened.analyticsName, finalParams)
            // A guest's link is not routed: its uri is stored as the handler's currentUri when the
            // Single is subscribed, and the Single emits false.
            if (router.experiments.isLoggedIn) {
                // The routes switch tabs and open screens: they run on the main thread.
                router.deepLinks.handleAsync(uri, true).subscribeOn(router.schedulerProvider.getMainScheduler())
            } else {
                Single.fromCallable<Boolean> {
                    router.deepLinks.deepLinkHandler.currentUri = uri
                    false
                }
            }
        }

        else -> {
            val filters = first as DeepLinkQueryParamsData?
            val interactor = second as ProductCatalogFilterInteractor
            // Null filters clear the cached filters and complete at once.
            if (filters == null) {
                interactor.cachedFilters = null
                Completable.complete()
            } else {
                // The first two fields are left null; the rest are copied from the query params
                // one to one.
                val deepLinkFilters = DeepLinkFiltersData(
                    null,
                    null,
                    filters.sizes,
                    filters.colors,
                    filters.patterns,
                    filters.minPrice,
                    filters.maxPrice,
                    filters.label,
                    filters.goodOnYouScores,
                    filters.discount
                )
                val brandSlugs = filters.brandSlugs
                // An absent slug list yields an empty Optional without a repository call;
                // otherwise the lookup's result is mapped by FirstCategoryPageIdMapper.
                val brandsSource: Single<Optional<String>> = if (brandSlugs == null) {
                    Single.just(Optional.empty<String>())
                } else {
                    interactor.brandRepository.resolvePageIds(interactor.languageManager.getLanguage(), brandSlugs, true)
                        .map(FirstCategoryPageIdMapper)
                }
                val categorySlugs = filters.categorySlugs
                // Same rule for categories, mapped by FirstPageIdMapper.
                val categoriesSource: Single<Optional<String>> = if (categorySlugs == null) {
                    Single.just(Optional.empty<String>())
                } else {
                    interactor.categoryRepository.getTranslations(interactor.languageManager.getLanguage(), categorySlugs, true)
                        .map(FirstPageIdMapper)
                }
                // Both lookups are zipped, so the filters are saved only after both succeed; if
                // either fails, the Completable fails and nothing is saved.
                Singles.zip(brandsSource, categoriesSource)
                    .doOnSuccess(ProductCatalogFilterInteractor.SaveFiltersConsumer(interactor, deepLinkFilters))
                    .ignoreElement()
            }
        }
    }
}
