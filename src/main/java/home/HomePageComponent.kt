/*
 * Turns the app's Dependencies into a HomePagePresenter: presenter reads each dependency through
 * its getter and passes them in the constructor's order. It then sets the presenter's shop types
 * to the genders that the signed-in user's gender selection manager makes available.
 */
package home

import actions.LinkRouter
import android.content.Context
import app.di.UserComponentProvider
import app.di.providers.ErrorMessageMapper
import app.feature.ProductCatalogAction
import app.navigation4.RootRouter
import app.remoteconfig.PopupQueue
import app.remoteconfig.SchedulerProvider
import app.repository.RecommendationSource
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.home.presentation.HomePagePresenter
import services.FavouritesService

/**
 * Builds the home tab's presenter from what the app-wide component provides.
 */
class HomePageComponent(private val dependencies: Dependencies) {

    /**
     * What the home tab needs from the app; the app-wide component provides it.
     */
    interface Dependencies {
        val context: Context

        fun getRecommendationSource(): RecommendationSource

        fun getProductCatalogAction(): ProductCatalogAction

        fun getLinkRouter(): LinkRouter

        fun getAnalyticsManager(): AnalyticsManager

        fun getSchedulerProvider(): SchedulerProvider

        fun getErrorMessageMapper(): ErrorMessageMapper

        fun getFavouritesService(): FavouritesService

        fun getCartView(): PopupQueue

        fun getUserComponentProvider(): UserComponentProvider

        fun getRootRouter(): RootRouter
    }

    /**
     * A new presenter is built on each call; userComponent is asserted with !!, so calling this
     * while it is null throws NullPointerException.
     */
    fun presenter(): HomePagePresenter = with(dependencies) {
        HomePagePresenter(
            getRecommendationSource(),
            getProductCatalogAction(),
            getLinkRouter(),
            getAnalyticsManager(),
            getFavouritesService(),
            context,
            getCartView(),
            getSchedulerProvider(),
            getErrorMessageMapper()
        ).apply { shopTypes = getUserComponentProvider().userComponent!!.genderSelectionManager.getAvailableGenders() }
    }

    companion object {
        /**
         * Only stores the dependencies; nothing is read from them until presenter is called.
         */
        fun create(dependencies: Dependencies): HomePageComponent = HomePageComponent(dependencies)
    }
}
