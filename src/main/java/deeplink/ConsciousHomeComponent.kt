/*
 * Turns the app-wide component into the conscious home page's presenter. create casts the
 * fragment's appComponent to Dependencies, and presenter() then calls the getters it needs and
 * passes the results to ConsciousHomePagePresenter by position. The class holds nothing but the
 * dependencies it is given. Each presenter() call therefore builds a new presenter from whatever
 * the getters return at that moment.
 */
package deeplink

import actions.LinkRouter
import android.content.Context
import app.brandsearch.CompositeHandler
import app.di.providers.ErrorMessageMapper
import app.feature.MainAction
import app.feature.ProductCatalogAction
import app.inbox.InboxLayoutHolder
import app.navigation4.RootRouter
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import auth.AuthInteractor
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.home.presentation.conscious.ConsciousHomePagePresenter
import id.HomeRepository
import services.FavouritesService

/**
 * Builds the conscious home page's presenter from what the app-wide component provides.
 */
class ConsciousHomeComponent(private val dependencies: Dependencies) {

    /**
     * What the pavilion home pages (conscious and designer) need from the app; the app-wide
     * component provides it.
     */
    interface Dependencies {
        val context: Context

        fun getHomeRepository(): HomeRepository

        fun getAuthInteractor(): AuthInteractor

        fun getFavouritesService(): FavouritesService

        fun getMainAction(): MainAction

        fun getCompositeHandler(): CompositeHandler

        fun getRootRouter(): RootRouter

        fun getProductCatalogAction(): ProductCatalogAction

        fun getLinkRouter(): LinkRouter

        fun getInboxLayoutHolder(): InboxLayoutHolder

        fun getRemoteConfigProvider(): RemoteConfigProvider

        fun getAnalyticsManager(): AnalyticsManager

        fun getSchedulerProvider(): SchedulerProvider

        fun getErrorMessageMapper(): ErrorMessageMapper
    }

    /** The home repository also serves as the page's callbacks, so one instance goes to both. */
    fun presenter(): ConsciousHomePagePresenter = with(dependencies) {
        // Read once into a local, so both repository arguments get the same object, however the
        // getter behaves on repeated calls.
        val homeRepository = getHomeRepository()
        val favouritesService = getFavouritesService()
        // The arguments are positional and must follow the constructor's order; favouritesService
        // fills both the fourth and the eleventh slot, and context comes from the interface's
        // property.
        ConsciousHomePagePresenter(
            homeRepository,
            homeRepository,
            getAuthInteractor(),
            favouritesService,
            getMainAction(),
            getCompositeHandler(),
            context,
            getRootRouter(),
            getProductCatalogAction(),
            getLinkRouter(),
            favouritesService,
            getAnalyticsManager(),
            getSchedulerProvider(),
            getErrorMessageMapper()
        )
    }

    companion object {
        /**
         * The cast throws ClassCastException when the fragment's app component does not implement
         * Dependencies.
         */
        fun create(fragment: ConsciousHomePageFragment): ConsciousHomeComponent =
            ConsciousHomeComponent(fragment.appComponent as Dependencies)
    }
}
